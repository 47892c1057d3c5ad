package unnamed;

/** A feature of a shape that the style editor's map preview centres on. */
public interface GeoFeature {
    GeoPoint4 getCenter();
}
