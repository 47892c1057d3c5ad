/*
 * Holds the views of one list row, filled in by other code after construction. The icon and
 * description getters either return their view or report the field through
 * Objects2.throwUninitialized, so callers never receive null from them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShapeViewHolder
{
    public TextView title;
    public TextView subtitle;
    public TextView date;
    public TextView size;
    public ImageView arrow;
    public ImageView icon;
    public TextView extra;
    public TextView description;
    public TextView status;
    public TextView distance;
    
    public final ImageView getIcon() {
        final ImageView icon = this.icon;
        if (icon != null) {
            return icon;
        }
        // If throwUninitialized ever returned, throw null would still raise
        // NullPointerException, so this getter never returns null.
        Objects2.throwUninitialized("icon");
        throw null;
    }
    
    public final TextView getDescription() {
        final TextView description = this.description;
        if (description != null) {
            return description;
        }
        // The name passed for this field is "desc", so the reported error names that string.
        Objects2.throwUninitialized("desc");
        throw null;
    }
}
