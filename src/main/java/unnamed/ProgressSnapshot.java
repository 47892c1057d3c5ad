package unnamed;

/** The zoom level a path download works on and the tile range of the path's box at it. */
public final class ProgressSnapshot {
    public final int zoom;
    public final long startX;
    public final long endX;
    public final long startY;
    public final long endY;

    public ProgressSnapshot(int zoom, long startX, long endX, long startY, long endY) {
        this.zoom = zoom;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }
}
