/*
 * The constructor does the move at once, and the point it replaced becomes the undo value. Undo
 * and redo each write a point back into the same index.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** A point of the edited route dropped at a new place; undo puts the old point back, redo the dropped one. */
public final class MovePointAction {
    public final RouteOverlay overlay;
    public final ScreenTileMapView2 view;
    public final int index;
    public final GeoPoint previous;
    public final GeoPoint dropped;

    public MovePointAction(RouteOverlay overlay, ScreenTileMapView2 view, int index, GeoPoint dropped) {
        this.overlay = overlay;
        this.view = view;
        this.index = index;
        this.dropped = dropped;
        // Every write to points locks on the list. set returns the point it replaced, and that
        // point becomes previous.
        synchronized (overlay.points) {
            this.previous = (GeoPoint) overlay.points.set(index, dropped);
        }
        view.postInvalidate();
    }

    public final void undo() {
        synchronized (overlay.points) {
            // The index must still be valid here. If points has shrunk below it, set throws.
            overlay.points.set(index, previous);
        }
        // Undo and redo also set the selected point and notify the overlay; the constructor does
        // neither.
        overlay.selectedPoint = previous;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }

    public final void redo() {
        synchronized (overlay.points) {
            overlay.points.set(index, dropped);
        }
        overlay.selectedPoint = dropped;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
