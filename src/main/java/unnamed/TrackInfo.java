package unnamed;

/**
 * A row of the tracks table: a track (or, with isFolder, a folder of tracks) with its name,
 * activity, description, length, duration, point and segment counts, time and which point values
 * it holds.
 */
public class TrackInfo extends FolderItem {
    public String activity;
    public String description;
    public double distance;
    public long duration;
    public int pointCount;
    public int segmentCount;
    public long time;
    public String uuid;
    public boolean imported;
    public boolean timed;
    public boolean hasElevation;
    public boolean hasCourse;
    public boolean hasSpeed;
    public boolean hasAccuracy;

    public TrackInfo(long id, String name, String activity, String description, double distance, long duration, int pointCount, int segmentCount, long time) {
        super(id, name, false);
        this.activity = activity;
        this.description = description;
        this.distance = distance;
        this.duration = duration;
        this.pointCount = pointCount;
        this.segmentCount = segmentCount;
        this.time = time;
    }

    /** The track's length in the distance units, e.g. "0.7 mi" (the track sheet's distance). */
    public final String formatDistance(android.content.Context context) {
        return CompassFormat.formatDistance(distance, false, null).format(context, TextSize.NORMAL);
    }
}
