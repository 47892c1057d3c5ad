/*
 * Holds an image view and the text view shown with it as one immutable pair.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelPair {
    public final ImageView icon;
    public final TextView label;

    public IconLabelPair(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
