package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * A tap on the map while editing a line: the tapped position is appended to the line and
 * selected; undo removes it again and selects the point selected before.
 */
public final class LineSelectPointAction {
    public final LineEditOverlay overlay;
    public final ScreenTileMapView2 view;
    public final GeoPoint point;
    public final GeoPoint previous;

    public LineSelectPointAction(LineEditOverlay overlay, ScreenTileMapView2 view, GeoPoint point, GeoPoint previous) {
        this.overlay = overlay;
        this.view = view;
        this.point = point;
        this.previous = previous;
        overlay.points.add(point);
        overlay.notifyChanged(false);
    }

    public final void undo() {
        overlay.points.remove(point);
        overlay.selectedPoint = previous;
        overlay.notifyChanged(false);
        view.postInvalidate();
    }
}
