package unnamed;

/** The start or end marker of a track shown on the map. */
public final class TrackMarker extends MarkerIcon {
    public TrackMarker(GeoPoint4 point, MapIconEntry icon) {
        super(point, icon);
    }
}
