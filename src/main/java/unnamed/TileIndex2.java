package unnamed;

/** Mutable tile column (x) and row (y). */
public final class TileIndex2 {
    public long x;
    public long y;

    @Override
    public final String toString() {
        return "TileIndex(x=" + x + ", y=" + y + ")";
    }
}
