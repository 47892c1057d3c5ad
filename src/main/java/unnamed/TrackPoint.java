package unnamed;

/** One recorded track position. */
public class TrackPoint {
    public double lat;
    public double lon;
    public float altitude;
    public boolean hasAltitude;
    public long time;
    public boolean hasTime;
    public float speed;
    public float course;
    public float accuracy;
    public boolean hasAccuracy;

    public TrackPoint() {
    }

    public TrackPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** A point as stored in the trackpoints table. */
    public TrackPoint(double lat, double lon, float altitude, float speed, float course, float accuracy, long time) {
        this.lat = lat;
        this.lon = lon;
        this.altitude = altitude;
        this.speed = speed;
        this.course = course;
        this.accuracy = accuracy;
        this.time = time;
    }
}
