package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** A point of the edited route dropped at a new place; undo puts the old point back. */
public final class MovePointAction {
    public final RouteOverlay overlay;
    public final ScreenTileMapView2 view;
    public final int index;
    public final GeoPoint previous;

    public MovePointAction(RouteOverlay overlay, ScreenTileMapView2 view, int index, GeoPoint dropped) {
        this.overlay = overlay;
        this.view = view;
        this.index = index;
        synchronized (overlay.points) {
            this.previous = (GeoPoint) overlay.points.set(index, dropped);
        }
        view.postInvalidate();
    }

    public final void undo() {
        synchronized (overlay.points) {
            overlay.points.set(index, previous);
        }
        overlay.selectedPoint = previous;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
