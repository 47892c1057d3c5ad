package unnamed;

/**
 * A heading reading handed to the compass views: azimuth in degrees, the sensor accuracy code and
 * its source.
 */
public final class OrientationData {
    public float azimuth;
    public int what;
    public OrientationSource source;

    public OrientationData(float azimuth) {
        this.azimuth = azimuth;
    }

    /** Takes over another reading's heading, accuracy and source. */
    public final void set(OrientationData other) {
        this.azimuth = other.azimuth;
        this.what = other.what;
        this.source = other.source;
    }
}
