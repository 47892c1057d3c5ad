package unnamed;

/** A polygon feature of a shape; it carries its own bounds, which the style editor's preview frames. */
public final class PolygonFeature implements GeoFeature {
    public final GeoBounds bounds;

    public PolygonFeature(GeoBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public GeoPoint4 getCenter() {
        LatLon center = GeoBounds.computeCenter(bounds);
        return new GeoPoint4(center.lat, center.lon);
    }
}
