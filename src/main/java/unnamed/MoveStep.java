package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Animation step: move the map centre from one point to another.
 */
public final class MoveStep implements MapAnimationStep {
    public final GeoPoint4 from;
    public final GeoPoint2 to;

    public MoveStep(GeoPoint4 from, GeoPoint2 to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final void apply(ScreenTileMapView2 view) {
        view.moveTo(to.getLatitude2(), to.getLongitude(), true);
    }
}
