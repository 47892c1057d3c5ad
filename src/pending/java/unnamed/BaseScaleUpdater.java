/*
 * Callback that copies the base scale held by a waypoint detail fragment onto a map view, reading
 * the value each time it is invoked rather than when it is built. Mode 0 also posts an invalidate
 * so the view redraws; every other mode only sets the scale. Each call returns Unit.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

public final class BaseScaleUpdater implements Callback {
    public final byte mode;
    public final ScreenTileMapView2 view;
    public final WaypointDetailFragment source;

    public BaseScaleUpdater(ScreenTileMapView2 screenTileMapView2, WaypointDetailFragment waypointDetailFragment, byte mode) {
        this.mode = mode;
        this.view = screenTileMapView2;
        this.source = waypointDetailFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        WaypointDetailFragment waypointDetailFragment = this.source;
        ScreenTileMapView2 screenTileMapView2 = this.view;
        switch (this.mode) {
            case 0:
                screenTileMapView2.setBaseScale(waypointDetailFragment.baseScale);
                screenTileMapView2.postInvalidate();
                return unit;
            default:
                screenTileMapView2.setBaseScale(waypointDetailFragment.baseScale);
                return unit;
        }
    }
}
