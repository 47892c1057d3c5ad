package unnamed;

/** Where the heading of a fix came from: the compass, or the direction between two GPS fixes. */
public enum LocationSource {
    COMPASS,
    GPS_DELTA
}
