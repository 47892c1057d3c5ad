package unnamed;

/** What goes with a fix: the heading in degrees clockwise from north, and where the heading came from. */
public final class LocationInfo {
    public float bearing;
    public LocationSource source;
}
