package unnamed;

/** Formats a WGS84 latitude/longitude pair as the text of one coordinate format. */
public abstract class CoordinateFormatter4j {
    /** The two parts of the formatted position are joined by separator. */
    public abstract String formatCoordinates(double latitude, double longitude, String separator);
}
