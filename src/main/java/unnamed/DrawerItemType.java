package unnamed;

/**
 * The kinds of rows of the navigation drawer's list. The drawer adapter (MultiTypeListAdapter kind
 * 4) reads the ordinal: 1 an entry's text row, 2 a separator row; a header has no row of its own.
 */
public enum DrawerItemType {
    HEADER,
    ENTRY,
    SEPARATOR
}
