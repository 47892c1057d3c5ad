package unnamed;

import java.util.ArrayList;

/**
 * Figures of a track or of one of its segments: length (m), time span (ms), speeds (m/s), highest
 * elevation, number of points, and the profiles over the running distance.
 */
public class TrackStatistics {
    public double offset;
    public double totalDistance;
    public double maxElevation;
    public double maxSpeed;
    public double averageSpeed;
    public long startTime;
    public long endTime;
    public long duration;
    public int pointCount;
    /** Elevation over distance (x = metres, y = altitude). */
    public final ArrayList elevationProfile = new ArrayList();
    /** Speed over distance (x = metres, y = m/s). */
    public final ArrayList speedProfile = new ArrayList();
    /** The running distance at each point. */
    public final ArrayList distanceProfile = new ArrayList();
}
