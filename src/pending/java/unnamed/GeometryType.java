/*
 * Lists four geometry kinds, each keeping a byte code from 0 to 3, alongside one shared static
 * FACTORY object.
 */
package unnamed;

public enum GeometryType {
    Point(0),
    Path(1),
    Polygon(2),
    MultiPolygon(3);

    public final byte code;
    public static final NetworkTimeUtils FACTORY = new NetworkTimeUtils((byte) 4);

    private GeometryType(int value) {
        this.code = (byte) value;
    }
}
