package unnamed;

/**
 * One turn instruction of a route: its text, the distance (metres) and travel time (ms) to the
 * next one, the range of contour points it covers and its turn; exitNo and turnAngle only for
 * roundabouts.
 */
public final class TrackItem {
    public long id;
    public String text;
    public double distance;
    public long rtime;
    public int intervalStart;
    public int intervalEnd;
    public TurnType turnType = TurnType.Undefined;
    public int exitNo;
    public double turnAngle;
    /** As an item of the map's track overlay: whether the track is drawn, and its markers. */
    public boolean visible;
    public boolean showMarkers;
    public TrackMarker startMarker;
    public TrackMarker endMarker;
}
