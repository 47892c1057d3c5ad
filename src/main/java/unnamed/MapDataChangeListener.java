package unnamed;

/** Told when the data shown on the map (waypoints, tracks, layers) changed elsewhere. */
public interface MapDataChangeListener {
}
