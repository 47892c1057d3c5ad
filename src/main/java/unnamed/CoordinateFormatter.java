package unnamed;

/**
 * Interface for formatting coordinate values.
 */
public interface CoordinateFormatter {
    String format(double latitude, double longitude);
}
