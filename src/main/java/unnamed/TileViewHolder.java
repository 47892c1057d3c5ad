/*
 * Looks up a row's three text views and its progress bar by id once, when the holder is created,
 * so binding code can reach them through fields.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

public final class TileViewHolder extends RecyclerView.ViewHolder {

    public final TextView mapLayerView, tileView, descView;
    public final ProgressBar progressBar;

    public TileViewHolder(View view) {
        super(view);

        // findViewById returns null when the inflated layout lacks the id, so any of these fields
        // can be null.
        this.mapLayerView = (TextView) view.findViewById(R.id.tv_maplayer);
        this.tileView = (TextView) view.findViewById(R.id.tv_tile);
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pgr_bar);
    }
}
