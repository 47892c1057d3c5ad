package unnamed;

/**
 * Simple data class for a labeled point with latitude and longitude.
 */
public final class PointLabel {
    public String label;
    public double latitude;
    public double longitude;
}
