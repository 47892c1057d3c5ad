package unnamed;

/** A point picked on the map (long press, edited route point). */
public final class FixedVector2 extends GeoPoint4 {

    public FixedVector2() {
    }

    public FixedVector2(double latitude, double longitude) {
        super(latitude, longitude);
    }

    /**
     * Brings the point back onto the globe: the longitude is wrapped into -180..180 (a point
     * picked past the date line of a wrapped map) and the latitude clamped to -90..90.
     */
    public final void normalize() {
        longitude = GeoUtils.wrapCoordinate(longitude, -180.0, 180.0);
        latitude = Math.max(-90.0, Math.min(90.0, latitude));
    }
}
