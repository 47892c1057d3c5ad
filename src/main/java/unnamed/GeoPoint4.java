package unnamed;

import java.util.HashMap;

/** A map point: latitude/longitude, optional altitude and named attributes. */
public class GeoPoint4 {
    public final double latitude;
    public final double longitude;
    public float altitude = Float.NaN;
    public HashMap attributes;

    public GeoPoint4(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public final void putAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new HashMap();
        }
        attributes.put(key, value);
    }
}
