package unnamed;

/** The orders of the map comparison's layer list: as stored, or by name. */
public enum LayerSortOrder {
    Natural,
    Alphabetical
}
