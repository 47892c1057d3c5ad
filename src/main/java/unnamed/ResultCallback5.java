package unnamed;

/**
 * Receives a single PointType result.
 */
public interface ResultCallback5 {
    void onResult(PointType value);
}
