/*
 * Draws each kind of map overlay into a white 512 by 512 bitmap over a map view centred at 40,
 * -100 at zoom 12, then checks pixels at projected positions and the overlays' hit tests. setUp
 * builds the view with a tile layer configured in code. pixelAt projects a coordinate with the
 * view's toScreen and samples the bitmap there, and tap builds a touch-down event at a screen
 * point. Beyond drawing, the tests cover the grid's step helper, the scale bar's round lengths and
 * the heading filter's wrap at north.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapOverlaysTest {
    Application app;
    ScreenTileMapView2 view;
    /**
     * Every test draws into this bitmap; it starts white, so any other colour found was drawn by
     * the overlay under test.
     */
    Bitmap shot;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TiledMapLayer layer = new TiledMapLayer() {};
        layer.applyConfig(app, new BaseTileLayer("http://127.0.0.1:9/", "Test", "test", ".png", 0, 16, 256, true, false), null);
        view = new ScreenTileMapView2(app);
        view.initialize(app, new File(app.getFilesDir(), "maps"), layer, null, 40.0, -100.0, 12);
        // The view gets the same size as the bitmap, so projected screen points land on the
        // matching bitmap pixels.
        view.layout(0, 0, 512, 512);
        shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
    }

    int pixelAt(double lat, double lon) {
        CursorPoint p = view.toScreen(lat, lon, new CursorPoint(), false);
        // The float screen position is truncated to whole pixels. A point off the bitmap would
        // make getPixel throw.
        return shot.getPixel((int) p.x, (int) p.y);
    }

    static MotionEvent tap(CursorPoint p) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and no meta state is set. Only an
        // ACTION_DOWN is built, and that is what isHit receives.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0);
    }

    /** A stored track shows as a line in its colour; its start marker can be tapped. */
    @Test
    public void storedTrackIsDrawnInItsColourWithMarkers() {
        TrackOverlay overlay = new TrackOverlay(app, Color.BLUE, 1f);
        TrackInfo track = new TrackInfo(7L, "Ridge", null, null, 0.0, 0L, 2, 1, 0L);
        // The track's own colour, red, is passed beside the overlay's default blue. The two points
        // straddle longitude -100.0, so the line crosses the sampled centre pixel.
        overlay.addTrack(track, Color.RED, Arrays.asList(new TrackPoint(40.0, -100.05), new TrackPoint(40.0, -99.95)));
        overlay.draw(new Canvas(shot), view, null, null);

        assertEquals(Color.RED, pixelAt(40.0, -100.0));
        // The id 7 given in TrackInfo is what trackIds records for the added track.
        assertEquals(Arrays.asList(7L), overlay.trackIds);
        TrackItem item = (TrackItem) overlay.tracks.get(0);
        CursorPoint start = view.toScreen(40.0, -100.05, new CursorPoint(), false);
        assertTrue(overlay.isHit(item.startMarker, start.x, start.y));
        // 100 pixels to the right of the start marker lies outside its hit area.
        assertFalse(overlay.isHit(item.startMarker, start.x + 100, start.y));
    }

    /** The location marker is drawn at the fix and a tap on it is a hit; the distance line runs to the target. */
    @Test
    public void locationAndDistanceAreDrawnAtTheirPlaces() {
        LocationOverlay location = new LocationOverlay(app);
        location.setColor(Color.GREEN);
        Location fix = new Location("gps");
        fix.setLatitude(40.0);
        fix.setLongitude(-100.0);
        location.location = fix;
        location.draw(new Canvas(shot), view, null, null);
        assertEquals(Color.GREEN, pixelAt(40.0, -100.0));
        assertTrue(location.isHit(tap(view.toScreen(40.0, -100.0, new CursorPoint(), false))));
        // 0.05 degrees north is about 5.6 km away, far outside the marker at this zoom.
        assertFalse(location.isHit(tap(view.toScreen(40.05, -100.0, new CursorPoint(), false))));

        DistanceOverlay distance = new DistanceOverlay(app);
        // The path effect is removed so the sampled pixel cannot fall in a gap of a patterned
        // stroke.
        distance.linePaint.setPathEffect(null);
        Location target = new Location("gps");
        target.setLatitude(40.0);
        target.setLongitude(-99.95);
        distance.location = fix;
        distance.target = target;
        distance.draw(new Canvas(shot), view, null, null);
        // -99.97 lies between the fix at -100.0 and the target at -99.95 on the same latitude, so
        // it is on the line.
        assertEquals(distance.linePaint.getColor(), pixelAt(40.0, -99.97));
    }

    /** A tap on a reference polygon finds that shape; a tap beside it finds none. */
    @Test
    public void referenceShapeIsFoundUnderTheFinger() {
        ReferenceOverlay overlay = new ReferenceOverlay(app);
        // The four corners make a square 0.04 degrees wide around the map centre. Its id 5 is what
        // both findFeature and the stored shape report.
        overlay.addFeature(new ShapeOverlay.Feature(5L, GeometryType.Polygon, Arrays.asList(new GeoPoint4(40.02, -100.02),
                new GeoPoint4(40.02, -99.98), new GeoPoint4(39.98, -99.98), new GeoPoint4(39.98, -100.02)), "Lake", "Lake", null));
        overlay.draw(new Canvas(shot), view, null, null);
        CursorPoint inside = view.toScreen(40.0, -100.0, new CursorPoint(), false);
        assertEquals(5L, overlay.findFeature(inside.x, inside.y).markerId);
        // 0.1 degrees north is outside the square, whose top edge is at 40.02.
        CursorPoint outside = view.toScreen(40.1, -100.0, new CursorPoint(), false);
        assertNull(overlay.findFeature(outside.x, outside.y));
        assertEquals(5L, ((ShapeItem) overlay.shapes.get(0)).shape.id);
    }

    /** A measured line is drawn between its points; its end marker can be tapped. */
    @Test
    public void lineIsDrawnWithTappableMarkers() {
        LineOverlay overlay = new LineOverlay(app);
        // The points are copied into an ArrayList, so the item holds a resizable list rather than
        // the fixed-size one Arrays.asList returns.
        overlay.setItem(new LineItem("Path", new java.util.ArrayList<>(Arrays.asList(new GeoPoint(40.0, -100.05), new GeoPoint(40.0, -99.95)))));
        overlay.draw(new Canvas(shot), view, null, null);
        assertEquals(overlay.linePaint.getColor(), pixelAt(40.0, -100.0));
        CursorPoint end = view.toScreen(40.0, -99.95, new CursorPoint(), false);
        // The end marker is hit at its own projected point, while the start marker, 0.1 degrees
        // west, is not.
        assertTrue(overlay.isHit((MarkerIcon) overlay.markers.end, end.x, end.y));
        assertFalse(overlay.isHit((MarkerIcon) overlay.markers.start, end.x, end.y));
    }

    /** The lat/lon grid draws meridians at a round spacing: at zoom 12 every minute, so -100 degrees is one. */
    @Test
    public void gridDrawsMeridiansAtRoundDegrees() {
        GridOverlay grid = new GridOverlay(app, GridCoordType.LATLON);
        // The view is drawn once before the grid; the bitmap is then wiped white so only the
        // grid's strokes are left to sample.
        view.draw(new Canvas(shot));
        shot.eraseColor(Color.WHITE);
        grid.draw(new Canvas(shot), view, null, null);
        // For 0.09 the chosen step is one minute of arc, 1/60 of a degree.
        assertEquals(1.0 / 60, GridOverlay.stepFor(0.09), 1e-9);
        assertEquals(Color.DKGRAY, pixelAt(40.005, -100.0));
        // -100.008 is about half a minute west of the meridian, between grid lines, so the pixel
        // there stays white.
        assertEquals(Color.WHITE, pixelAt(40.005, -100.008));
    }

    /** The scale bar takes the longest round length that fits, in the distance units. */
    @Test
    public void scaleBarTakesRoundLengthsInTheUnits() {
        ScaleBarOverlay bar = new ScaleBarOverlay(app, 72, 8f, 12f, 2f);
        // distanceUnitType is static. As the assertions show, 1 gives metres and kilometres and 2
        // gives feet; the last line puts 1 back for other tests.
        CompassFormat.distanceUnitType = 1;
        bar.measure(1.0);
        assertEquals("50 m", bar.getLabel());
        // At 1.0 the bar for 50 m is 50 pixels wide.
        assertEquals(50, bar.cachedBarWidth);
        bar.measure(100.0);
        // A hundred times the argument gives a hundred times the length: 50 m becomes 5 km.
        assertEquals("5 km", bar.getLabel());
        CompassFormat.distanceUnitType = 2;
        bar.measure(1.0);
        // 200 ft is about 61 m, the round length in feet near the 50 m picked in metres.
        assertEquals("200 ft", bar.getLabel());
        CompassFormat.distanceUnitType = 1;
    }

    /** Headings around north smooth to north, not to south. */
    @Test
    public void headingFilterWrapsAroundNorth() {
        LowPassFilter filter = new LowPassFilter(5);
        filter.filter(350f);
        // A plain average of 350 and 10 would be 180, due south. The filter must wrap across 360
        // to land near 0, hence the check for below 1 or above 359.
        float smoothed = filter.filter(10f);
        assertTrue(smoothed < 1f || smoothed > 359f);
    }
}
