/*
 * Draws a PointOverlay with three waypoints onto a white bitmap through a laid-out
 * ScreenTileMapView2, then checks pixels. The visible waypoint's screen position gets the icon
 * colour, while the hidden and removed waypoints leave their positions white.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointOverlayTest {

    /** Waypoints show on the map as their icon where they lie; hidden and removed ones don't. */
    @Test
    public void waypointsAreDrawnWhereTheyLie() {
        Application app = RuntimeEnvironment.getApplication();
        TiledMapLayer layer = new TiledMapLayer() {};
        layer.applyConfig(app, new BaseTileLayer("http://127.0.0.1:9/", "Test", "test", ".png", 0, 16, 256, true, false), null);
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        view.initialize(app, new File(app.getFilesDir(), "maps"), layer, null, 40.0, -100.0, 12);
        // Laying out the view at 512 by 512 gives toScreen a size, so its screen points fall
        // inside the 512 by 512 bitmap.
        view.layout(0, 0, 512, 512);

        Waypoint shown = new Waypoint(1L, "Spring", 40.0, -100.0, false, 0L, -1);
        Waypoint hidden = new Waypoint(2L, "Camp", 40.03, -100.0, false, 0L, -1);
        Waypoint removed = new Waypoint(3L, "Cabin", 39.97, -100.0, false, 0L, -1);
        PointOverlay overlay = new PointOverlay(app, 20f);
        overlay.setWaypoints(Arrays.asList(shown, hidden, removed));
        overlay.hiddenIds.add(2L);
        overlay.removeWaypoints(Arrays.asList(3L));
        // Removing id 3 drops it from points, but hiding id 2 keeps it there. Three waypoints
        // become 2, and hiding takes effect only when drawing.
        assertEquals(2, overlay.points.size());

        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Erasing to white makes any pixel the overlay did not paint read as Color.WHITE.
        shot.eraseColor(Color.WHITE);
        overlay.draw(new Canvas(shot), view, null, null);

        CursorPoint p = view.toScreen(40.0, -100.0, new CursorPoint(), false);
        assertEquals(Color.parseColor("#1E88E5"), shot.getPixel((int) p.x, (int) p.y));
        CursorPoint h = view.toScreen(40.03, -100.0, new CursorPoint(), false);
        assertEquals(Color.WHITE, shot.getPixel((int) h.x, (int) h.y));
        CursorPoint r = view.toScreen(39.97, -100.0, new CursorPoint(), false);
        assertEquals(Color.WHITE, shot.getPixel((int) r.x, (int) r.y));
    }
}
