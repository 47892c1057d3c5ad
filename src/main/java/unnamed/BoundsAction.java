package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

/**
 * Draws a cached map's bounding box on a preview map once the map is ready, filled in the given
 * ARGB colour.
 */
public final class BoundsAction implements MapReadyAction {
    public final GeoBounds bounds;
    public final TileMapPreviewFragment fragment;
    public final int fillColor;

    public BoundsAction(boolean unused1, GeoBounds bounds, boolean unused2, TileMapPreviewFragment fragment, boolean unused3, int fillColor) {
        this.bounds = bounds;
        this.fragment = fragment;
        this.fillColor = fillColor;
    }

    @Override
    public void run(ScreenTileMapView2 mapView) {
        BoundsOverlay overlay = new BoundsOverlay(mapView.getContext(), bounds, 12);
        overlay.fillPaint.setColor(fillColor);
        mapView.addOverlay(overlay, null);
        mapView.postInvalidate();
    }
}
