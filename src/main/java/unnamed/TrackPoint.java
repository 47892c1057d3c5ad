package unnamed;

/** One recorded track position. */
public class TrackPoint {
    public double latitude;
    public double longitude;
    public double elevation;
    public long time;
    public float speed;
}
