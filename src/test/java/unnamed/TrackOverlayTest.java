package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackOverlayTest {

    static Location fix(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(1f);
        return l;
    }

    /** Fixes of the recording show on the map as track markers where they lie; fixes while not recording don't. */
    @Test
    public void recordedFixesAreDrawnWhereTheyLie() {
        Application app = RuntimeEnvironment.getApplication();
        TiledMapLayer layer = new TiledMapLayer() {};
        layer.applyConfig(app, new BaseTileLayer("http://127.0.0.1:9/", "Test", "test", ".png", 0, 16, 256, true, false), null);
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        view.initialize(app, new File(app.getFilesDir(), "maps"), layer, null, 40.0, -100.0, 12);
        view.layout(0, 0, 512, 512);

        TrackOverlay overlay = new TrackOverlay(app, Color.BLUE, 1f);
        overlay.onLocationChanged(fix(40.05, -100.0), null, false);
        overlay.onLocationChanged(fix(39.97, -100.0), null, true);
        overlay.onLocationChanged(fix(40.0, -100.0), null, true);
        overlay.onLocationChanged(fix(40.03, -100.0), null, true);
        assertEquals(3, overlay.points.size());

        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        shot.eraseColor(Color.WHITE);
        overlay.draw(new Canvas(shot), view, null, null);

        CursorPoint p = view.toScreen(40.0, -100.0, new CursorPoint(), false);
        assertEquals(Color.BLUE, shot.getPixel((int) p.x, (int) p.y));
        CursorPoint off = view.toScreen(40.05, -100.0, new CursorPoint(), false);
        assertEquals(Color.WHITE, shot.getPixel((int) off.x, (int) off.y));
        CursorPoint start = view.toScreen(39.97, -100.0, new CursorPoint(), false);
        assertNotEquals(Color.WHITE, shot.getPixel((int) start.x, (int) start.y));
    }
}
