package unnamed;

/**
 * Plain mutable edges with no checks, so left may exceed right.
 */
public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
