/*
 * Mutable pair of a CheckedTextView and an ImageView, both initially null.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;

public final class ItemViewHolder {
    public CheckedTextView checkedText;
    public ImageView icon;
}
