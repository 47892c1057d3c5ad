package unnamed;

import android.widget.CheckedTextView;

import com.miberen.mapapp.ui.MapLegendView;

/** The views of a legend row of a waypoint, track or route (MapLegendAdapter). */
public final class LegendItemViewHolder {
    public MapLegendView legendView;
    public CheckedTextView text1;

    public final MapLegendView getLegendView() {
        return legendView;
    }
}
