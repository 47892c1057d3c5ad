/*
 * Gives SizedCache a concrete type, passing maxSize unchanged to its constructor.
 */
package unnamed;

public final class SizeWrapper extends SizedCache {
    public SizeWrapper(int maxSize) {
        super(maxSize);
    }
}
