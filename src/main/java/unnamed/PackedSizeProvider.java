/*
 * Declares one accessor that returns a size packed into a single long.
 */
package unnamed;

public interface PackedSizeProvider {
    long getSize();
}
