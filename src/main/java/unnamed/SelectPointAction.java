package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * A tap on the map while editing a route: the tapped position goes into the route right after the
 * point selected before (at the end when there is none) and is selected; undo takes it out again
 * and selects the point selected before; redo puts it in again.
 */
public final class SelectPointAction {
    public final RouteOverlay overlay;
    public final ScreenTileMapView2 view;
    public final GeoPoint point;
    public final GeoPoint previous;

    public SelectPointAction(RouteOverlay overlay, ScreenTileMapView2 view, GeoPoint point, GeoPoint previous) {
        this.overlay = overlay;
        this.view = view;
        this.point = point;
        this.previous = previous;
        redo();
    }

    public final void redo() {
        synchronized (overlay.points) {
            int index = previous != null ? overlay.points.indexOf(previous) : -1;
            overlay.points.add(index == -1 ? overlay.points.size() : index + 1, point);
        }
        overlay.selectedPoint = point;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }

    public final void undo() {
        synchronized (overlay.points) {
            overlay.points.remove(point);
        }
        overlay.selectedPoint = previous;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
