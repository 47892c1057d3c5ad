package unnamed;

/** Switch table from DrawerItemType to the drawer adapter's view types (0 for a header). */
public final class DrawerItemTypeSwitchMap {
    public static final int[] typeToIndex = new int[DrawerItemType.values().length];

    static {
        typeToIndex[DrawerItemType.ENTRY.ordinal()] = 1;
        typeToIndex[DrawerItemType.SEPARATOR.ordinal()] = 2;
    }

    private DrawerItemTypeSwitchMap() {
    }
}
