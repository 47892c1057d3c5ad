/*
 * Caches the label and coordinate TextViews found in an item view; getClass() throws
 * NullPointerException if either id is missing from the layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

public final class LabelCoordHolder {
    public final TextView coordView;
    public final TextView labelView;

    public LabelCoordHolder(View itemView) {
        View label = itemView.findViewById(R.id.tv_label);
        label.getClass();
        labelView = (TextView) label;

        View coord = itemView.findViewById(R.id.tv_coord);
        coord.getClass();
        coordView = (TextView) coord;
    }

}
