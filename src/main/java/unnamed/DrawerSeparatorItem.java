package unnamed;

/** A separator line between groups of the navigation drawer's entries. */
public final class DrawerSeparatorItem extends DrawerListItem {
    public DrawerSeparatorItem() {
        this(0, null, 0, DrawerItemType.SEPARATOR);
    }

    public DrawerSeparatorItem(int id, String title, int iconResId, DrawerItemType type) {
        super(id, title, iconResId, type);
    }
}
