package unnamed;

/**
 * Plain mutable edges with no checks, so left may exceed right.
 */
public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** Plain differences: negative when the edges are reversed. */
    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }
}
