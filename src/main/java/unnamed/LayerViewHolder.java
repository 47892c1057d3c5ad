/*
 * Holds the five views of one WMS layer row, looked up once when the holder is built, so the
 * adapter binds each row without searching its view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

/** The views of a row of the WMS wizard's layer list (item_wms_layer). */
public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public final View visibilityView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final ImageButton infoButton;

    /**
     * Each field is found by id inside this row's own view only; an id the layout lacks leaves
     * that field null.
     */
    public LayerViewHolder(View itemView) {
        super(itemView);
        visibilityView = itemView.findViewById(R.id.iv_selected);
        title = itemView.findViewById(R.id.tv_title);
        subtitle = itemView.findViewById(R.id.tv_subtitle);
        description = itemView.findViewById(R.id.tv_description);
        infoButton = itemView.findViewById(R.id.ib_info);
    }
}
