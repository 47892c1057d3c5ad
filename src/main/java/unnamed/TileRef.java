package unnamed;

/**
 * A tile of the tile grid: zoom, column and row. Equal tiles compare equal, so sets of them hold
 * each tile once.
 */
public final class TileRef {
    public final int zoom;
    public final long x;
    public final long y;

    public TileRef(int zoom, long x, long y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    /** The tile lies inside the grid of its zoom (0..2^zoom-1 in both directions). */
    public final boolean isValid() {
        long n = 1L << zoom;
        return x >= 0 && y >= 0 && x < n && y < n;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TileRef)) {
            return false;
        }
        TileRef t = (TileRef) o;
        return zoom == t.zoom && x == t.x && y == t.y;
    }

    @Override
    public final int hashCode() {
        return (int) (31 * (31 * zoom + (x ^ (x >>> 32))) + (y ^ (y >>> 32)));
    }

    @Override
    public final String toString() {
        return zoom + "/" + x + "/" + y;
    }
}
