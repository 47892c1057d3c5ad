package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.Collections;

/** The route editor's Reverse (bar item 3): the points in the other order; undo and redo reverse them again. */
public final class ReverseRouteCommand {
    public final RouteOverlay overlay;
    public final ScreenTileMapView2 view;

    public ReverseRouteCommand(RouteOverlay overlay, ScreenTileMapView2 view) {
        this.overlay = overlay;
        this.view = view;
        redo();
    }

    public final void redo() {
        synchronized (overlay.points) {
            Collections.reverse(overlay.points);
        }
        overlay.notifyChanged(false);
        view.postInvalidate();
    }

    public final void undo() {
        redo();
    }
}
