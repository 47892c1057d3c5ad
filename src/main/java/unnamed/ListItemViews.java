/*
 * Holds the label text view and icon image view of one list item, both public and set from
 * outside.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViews {
    public TextView label;
    public ImageView icon;
}
