package unnamed;

/**
 * What the analysis of a geo data file found: counts, names and which values the points carry.
 */
public final class FileStats {
    public int waypointCount;
    public int trackCount;
    public int routeCount;
    public int segmentCount;
    public int pointCount;
    public boolean hasTimes;
    public boolean hasTrackAltitudes;
    public boolean hasSpeeds;
    public boolean hasAccuracies;
    public boolean hasWaypointAltitudes;
    /** Name of the file's first track, the suggested name of a track import. */
    public String name;
    /** Name of the single track when it is imported as a route. */
    public String routeName;
    /** Name of the file's first waypoint. */
    public String waypointName;
}
