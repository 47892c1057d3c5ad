/*
 * Holds two double coordinates, built either from two separate values or from a GeoPoint2 plus a
 * second value.
 */
package unnamed;

/**
 * Simple data class holding two coordinate values.
 */
public final class CoordinatePair {
    public final double coordinateX;
    /**
     * Not final, unlike coordinateX, so it can be reassigned after construction.
     */
    public double coordinateY;

    public CoordinatePair(GeoPoint2 point, double coordinateY) {
        this.coordinateX = point.getAltitude();
        this.coordinateY = coordinateY;
    }

    public CoordinatePair(double coordinateX, double coordinateY) {
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
    }
}
