package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * A step of a map animation (a Loadable's steps), played on the map view by ScreenTileMapView2.load.
 */
public interface MapAnimationStep {
    void apply(ScreenTileMapView2 view);
}
