/*
 * Contract for computing an int size figure for a given object.
 */
package unnamed;

public interface SizeEstimator {
    int estimateSize(Object object);
}
