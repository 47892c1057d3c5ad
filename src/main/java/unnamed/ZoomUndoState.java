package unnamed;

/** The zoom level and base scale the zoom slider's undo returns to. */
public final class ZoomUndoState {
    public final int zoom;
    public final float scale;

    public ZoomUndoState(int zoom, float scale) {
        this.zoom = zoom;
        this.scale = scale;
    }
}
