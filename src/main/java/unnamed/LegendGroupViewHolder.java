package unnamed;

import android.widget.TextView;

/** The views of a legend group's row (MapLegendAdapter). */
public final class LegendGroupViewHolder {
    public TextView tvGroupTitle;
    public TextView tvGroupDesc;
}
