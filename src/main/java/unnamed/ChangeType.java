package unnamed;

/** What kind of stored item a change notice is about. */
public enum ChangeType {
    WAYPOINT,
    TRACK,
    ROUTE,
    BLK_DOWNLOAD
}
