/*
 * Holds a source and a target zoom level as one map animation step; apply passes only toZoom to
 * the view's zoomTo.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Animation step: zoom from one level to another.
 */
public final class ZoomStep implements MapAnimationStep {
    public final int fromZoom;
    public final int toZoom;

    public ZoomStep(int fromZoom, int toZoom) {
        this.fromZoom = fromZoom;
        this.toZoom = toZoom;
    }

    @Override
    public final void apply(ScreenTileMapView2 view) {
        view.zoomTo(toZoom);
    }
}
