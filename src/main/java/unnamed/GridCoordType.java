package unnamed;

/** The coordinate grid the map draws: latitude/longitude lines, or the UTM zones and bands. */
public enum GridCoordType {
    LATLON,
    UTM
}
