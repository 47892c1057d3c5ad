/*
 * Checks how OverlayManager creates overlays by number on demand and places them on a
 * ScreenTileMapView2. The tests cover the stacking order on the map, reuse of an overlay already
 * made, and the route navigation line's style read from shared preferences and updated live. They
 * also cover removal of overlays when the tracking state passed to updateState no longer includes
 * them. Each test builds its own view and manager over a new OverlayBundle.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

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

        // The overlays were asked for as 2, 6, 12, 3, yet the map list reads grid, waypoints,
        // tracks, location, so placement follows each overlay's level and not the order of the
        // calls.
        assertEquals(Arrays.asList(grid, waypoints, tracks, location), view.getMapOverlays());
        // A second request for the same number returns the existing instance instead of adding
        // another.
        assertSame(waypoints, manager.getOverlay(2));
        // The scale bar keeps its place on the screen.
        assertTrue(view.getViewOverlays().contains(manager.getOverlay(11)));
    }

    /** Colors and styles: the route navigation line takes the stored colour and width, and a new width at once. */
    @Test
    public void routeNavigationLineFollowsItsStyle() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        sp.edit().putInt("pref_route_nav_style_color", 0xFF1565C0).putInt("pref_route_nav_style_line_width_int", 5).commit();
        OverlayManager manager = new OverlayManager(app, new ScreenTileMapView2(app), new OverlayBundle());
        LineOverlay line = (LineOverlay) manager.getOverlay(29);
        // Widths are stored as ints and multiplied by the display density, so a stored 5 becomes 5
        // * density pixels.
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(0xFF1565C0, line.linePaint.getColor());
        assertEquals(5 * density, line.linePaint.getStrokeWidth(), 1e-3);
        // The preferences change after the overlay exists and nothing else is called, so the paint
        // must follow preference changes by itself.
        sp.edit().putInt("pref_route_nav_style_line_width_int", 12).putInt("pref_route_nav_style_color", 0xFF2E7D32).commit();
        assertEquals(12 * density, line.linePaint.getStrokeWidth(), 1e-3);
        assertEquals(0xFF2E7D32, line.linePaint.getColor());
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

        // With state 0 the live track, location and goto overlays are gone, and waypoints are the
        // only overlay left.
        manager.updateState(0);
        assertEquals(Arrays.asList(waypoints), view.getMapOverlays());
    }
}
