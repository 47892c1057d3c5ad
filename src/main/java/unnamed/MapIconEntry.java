package unnamed;

/** One entry of the waypoint icon catalogue. */
public final class MapIconEntry {
    public final int id;
    public final int iconRes;

    public MapIconEntry(int id) {
        this.id = id;
        this.iconRes = com.miberen.northamerica.free.R.drawable.ic_waypoint;
    }
}
