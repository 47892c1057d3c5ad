package unnamed;

/** A located point with optional altitude and a time. */
public interface GeoPoint2 {
    double getLatitude2();

    double getLongitude();

    boolean hasAltitude();

    float getAltitude();

    long getTime();

    boolean isEnabled();
}
