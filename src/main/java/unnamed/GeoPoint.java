package unnamed;

import java.util.HashMap;

/**
 * A point on the map in degrees, with the attributes it carries besides its position (altitude
 * and named values such as a time or a name).
 */
public class GeoPoint {
    public double lat;
    public double lon;
    public float altitude = Float.NaN;
    public HashMap<String, Object> attributes;

    public GeoPoint() {
    }

    public GeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** Takes over the other point's attributes; the position stays. */
    public final void copyAttributes(GeoPoint other) {
        this.altitude = other.altitude;
        this.attributes = other.attributes != null ? new HashMap<>(other.attributes) : null;
    }
}
