package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A row of the navigation drawer's list: the entry's kind (id), which picks its action, its title,
 * its icon and the row type.
 */
public class DrawerListItem {
    public final int id;
    public final String title;
    public final int iconResId;
    public final DrawerItemType type;

    public DrawerListItem(int id, String title, int iconResId, DrawerItemType type) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
    }

    /** The entry's icon, or null when it has none. */
    public Drawable getIcon(Context context) {
        return iconResId != 0 ? AppCompatResources.getDrawable(context, iconResId) : null;
    }
}
