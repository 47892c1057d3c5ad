package unnamed;

/** A multipolygon feature of a shape; it carries its own bounds, which the style editor's preview frames. */
public final class MultiPolygonFeature implements GeoFeature {
    public final GeoBounds bounds;

    public MultiPolygonFeature(GeoBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public GeoPoint4 getCenter() {
        LatLon center = GeoBounds.computeCenter(bounds);
        return new GeoPoint4(center.lat, center.lon);
    }
}
