package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayManagerTest {

    /** The grid lies under everything, the location arrow over everything, whatever the order they come in. */
    @Test
    public void overlaysGoOnTheMapAtTheirLevel() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        OverlayManager manager = new OverlayManager(app, view, new OverlayBundle());

        MapOverlay2 waypoints = manager.getOverlay(2);
        MapOverlay2 location = manager.getOverlay(6);
        MapOverlay2 grid = manager.getOverlay(12);
        MapOverlay2 tracks = manager.getOverlay(3);

        assertEquals(Arrays.asList(grid, waypoints, tracks, location), view.getMapOverlays());
        assertSame(waypoints, manager.getOverlay(2));
        // The scale bar keeps its place on the screen.
        assertTrue(view.getViewOverlays().contains(manager.getOverlay(11)));
    }

    /** When tracking stops, the overlays that belonged to it leave the map; waypoints stay. */
    @Test
    public void trackingStateRemovesOverlaysOfEndedStates() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        OverlayManager manager = new OverlayManager(app, view, new OverlayBundle());
        MapOverlay2 waypoints = manager.getOverlay(2);
        MapOverlay2 liveTrack = manager.getOverlay(5);
        MapOverlay2 location = manager.getOverlay(6);
        MapOverlay2 gotoOverlay = manager.getOverlay(7);

        manager.updateState(0x80); // recording only
        assertFalse(manager.hasOverlay(7));
        assertFalse(view.getMapOverlays().contains(gotoOverlay));
        assertTrue(view.getMapOverlays().containsAll(Arrays.asList(waypoints, liveTrack, location)));

        manager.updateState(0);
        assertEquals(Arrays.asList(waypoints), view.getMapOverlays());
    }
}
