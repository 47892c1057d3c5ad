package unnamed;

import android.widget.TextView;

/** The views of a legend row with a text (MapLegendAdapter). */
public final class TextHolder extends OpacityViewHolder {
    public TextView tvTxt;
}
