package unnamed;

/**
 * A row of the routes table: a route or, with isFolder, a folder of the route tree. distance is
 * in metres, time is when the row was written and rtime the route's travel time in milliseconds.
 */
public class RouteItem extends FolderItem {
    public String activity;
    public String desc;
    public double distance;
    public int points;
    public long time;
    public long rtime;
    public String uuid;
    public int elev;
    public int src;
    public String provider;
    public String profile;
    public InstructionRef instrRef = InstructionRef.StartSegment;
    public boolean hasElevation;
    public boolean hasContour;
    public boolean hasInstructions;
    /** Where the map shows the route's start and end markers, while the route is shown. */
    public RouteMarkers markers;

    public RouteItem(String name, long id) {
        super(id, name, false);
    }
}
