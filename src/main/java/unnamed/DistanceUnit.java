/*
 * Three-valued distance unit: NORMAL, SHORT and LONG, with no further data.
 */
package unnamed;

public enum DistanceUnit {
    NORMAL,
    SHORT,
    LONG
}
