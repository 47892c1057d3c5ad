package unnamed;

/**
 * Width and height are plain differences and go negative when the edges are reversed.
 */
public final class IntRect {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }
}
