/*
 * Lists the two record kinds, Waypoint and Track, with one shared static CREATOR.
 */
package unnamed;

public enum RecordType {
    Waypoint,
    Track;

    public static final GeoUtils CREATOR = new GeoUtils((byte) 15);

    RecordType() {
    }
}
