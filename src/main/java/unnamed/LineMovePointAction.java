package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** A point of the edited line dropped at a new place; undo puts the old point back. */
public final class LineMovePointAction {
    public final LineEditOverlay overlay;
    public final ScreenTileMapView2 view;
    public final int index;
    public final GeoPoint previous;

    public LineMovePointAction(LineEditOverlay overlay, ScreenTileMapView2 view, int index, GeoPoint dropped) {
        this.overlay = overlay;
        this.view = view;
        this.index = index;
        this.previous = (GeoPoint) overlay.points.set(index, dropped);
        view.postInvalidate();
    }

    public final void undo() {
        overlay.points.set(index, previous);
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
