/*
 * Lists coordinate display formats, each given an integer code at declaration.
 */
package unnamed;

public enum CoordinateFormat {
    LatLon(0),
    LatLonDegMin(1),
    LatLonDegMinSec(2),
    UTM(3),
    MGRS(4),
    Proj4(5),
    Generic(7),
    Plugin(8);

    private CoordinateFormat(int value) {
    }
}
