package unnamed;

/** Distance calculator on the WGS84 ellipsoid; GeodesyDefaults holds the shared one. */
public final class GeoDistance {
}
