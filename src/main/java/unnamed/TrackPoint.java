package unnamed;

/** One recorded track position. */
public class TrackPoint {
    public double latitude;
    public double longitude;
    public float altitude;
    public boolean hasAltitude;
    public long time;
    public boolean hasTime;
    public float speed;
    public float accuracy;
    public boolean hasAccuracy;

    public TrackPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
