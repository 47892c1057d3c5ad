package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Animation step: zoom from a start level to an end level (fractions are dropped).
 */
public final class ZoomTransition implements MapAnimationStep {
    public final double zoomStart;
    public final double zoomEnd;

    public ZoomTransition(double zoomStart, double zoomEnd) {
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
    }

    @Override
    public final void apply(ScreenTileMapView2 view) {
        view.setZoomLevel((int) zoomStart);
        view.zoomTo((int) zoomEnd);
    }
}
