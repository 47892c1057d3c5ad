package unnamed;

/**
 * The geometry of a shape. The whole enum waits in src/pending (its FACTORY needs
 * NetworkTimeUtils, which is not in the build); this holds the members the map screen uses.
 */
public enum GeometryType {
    Point(0),
    Path(1),
    Polygon(2),
    MultiPolygon(3);

    public final byte code;

    private GeometryType(int value) {
        this.code = (byte) value;
    }
}
