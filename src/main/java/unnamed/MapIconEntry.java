package unnamed;

/** One entry of the waypoint icon catalogue. */
public final class MapIconEntry {
    public final int id;

    public MapIconEntry(int id) {
        this.id = id;
    }
}
