/*
 * Clears every point of a RouteOverlay as soon as it is built, and keeps a copy so that undo can
 * put the points back. redo and undo each lock the point list, tell the overlay it changed and ask
 * the view to redraw.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;

/** The route editor's Clear (bar item 4): all points go; undo brings them back, redo clears again. */
public final class ClearRouteCommand {
    public final RouteOverlay overlay;
    public final ScreenTileMapView2 view;
    public final ArrayList cleared;

    public ClearRouteCommand(RouteOverlay overlay, ScreenTileMapView2 view) {
        this.overlay = overlay;
        this.view = view;
        // The copy is taken before redo runs, since redo empties this same list.
        this.cleared = new ArrayList(overlay.points);
        redo();
    }

    public final void redo() {
        synchronized (overlay.points) {
            overlay.points.clear();
        }
        overlay.selectedPoint = null;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }

    public final void undo() {
        synchronized (overlay.points) {
            overlay.points.addAll(cleared);
        }
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
