/*
 * Names four kinds of point: waypoint, track, track segment and route.
 */
package unnamed;

public enum PointType {
    Waypoint,
    Track,
    Tracksegment,
    Route
}
