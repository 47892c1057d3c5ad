/*
 * Exercises the style screens reached from the Colors and styles screen. Each test opens its
 * screen by clicking the entry there, waits for the preview map to fill in where needed, then
 * picks colours, widths or switches and checks both the stored preference and the preview
 * overlay's paint. Before each test, the singleton holders of the layer, track and route stores
 * are cleared. A map layer is then inserted and recorded as last used with zoom 8, so each preview
 * map has a layer to show.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import com.miberen.mapapp.ui.ColorPaletteView;
import com.miberen.northamerica.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.BoundsCodec;
import unnamed.GeoPoint4;
import unnamed.LayerDao;
import unnamed.LiveTrackIconOverlay;
import unnamed.LocationOverlay;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.TrackDatabase;

/** The track, live track and route navigation style screens, opened from the Colors and styles screen. */
@RunWith(RobolectricTestRunner.class)
public class StyleScreensTest {
    /**
     * Default shared preferences of the test application. They are set in storeLastUsedLayer and
     * read by every check.
     */
    private SharedPreferences sp;

    @Before
    public void storeLastUsedLayer() {
        // Nulling each holder's instance makes the next get build a fresh store for this test's
        // application instead of reusing one left by an earlier test.
        LayerDao.HOLDER.instance = null;
        TrackDatabase.holder.instance = null;
        RouteDatabase.holder.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        // The class column names the preview layer type from the grid overlay test, so the stored
        // layer resolves to that class.
        cv.put("class", GridOverlayStyleScreenTest.PreviewLayer.class.getName());
        cv.put("burl", "http://127.0.0.1:9/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 1);
        cv.put("max_zoom", 15);
        // The returned row id is the value map.layer.id must hold for the screens to find this
        // layer.
        long id = store.database.insert("layers", "_id", cv);
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        sp.edit().putLong("map.layer.id", id).putInt("map.zoom", 8).commit();
    }

    /** Clicks the entry of the Colors and styles screen and starts the screen it asks for. */
    private static <T extends Activity> T open(String entryKey, Class<T> screen) {
        // Goes through the real entry instead of starting the screen directly, so the entry's own
        // intent is what reaches the screen.
        FragmentActivity styles = Robolectric.buildActivity(V11ColorsAndStylesPreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((PreferenceFragmentCompat) styles.getSupportFragmentManager().findFragmentByTag("pref_frag"))
                .findPreference(entryKey).performClick();
        Intent started = shadowOf(styles).getNextStartedActivity();
        // Fails early if the entry points to another screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The captured intent is passed to buildActivity so the screen sees the same intent it
        // would get when started from the entry.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // each round so posted results are delivered. On timeout it returns quietly and leaves the
        // following assertions to fail.
        for (int n = 0; n < 300 && !done.getAsBoolean(); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Picks a colour in the palette dialog that the colour entry opens. */
    private static void pickColour(FragmentActivity a, PreferenceFragmentCompat f, String key, int colour) {
        // The click shows the palette as a dialog fragment tagged dialog. The idle attaches it
        // before the lookup.
        f.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment palette = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ColorPaletteView colours = palette.requireView().findViewById(R.id.color_palette_view);
        // Calls the palette's select listener directly with the colour value, skipping touch
        // handling.
        colours.getColorSelectListener().onIndexChanged(colour);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the colour entry's palette and taps its bottom right cell, which holds the palette's last colour. */
    private void pickLastColour(FragmentActivity a, int fragment, String key, int palette) {
        ((PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(fragment)).findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        ColorPaletteView v = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog"))
                .requireView().findViewById(R.id.color_palette_view);
        // One cell pitch is cell size plus spacing, and the last cell's centre is offset + (count
        // - 1) * pitch + cellSize / 2 on each axis. For example, with cell 40, spacing 8, offset 0
        // and 5 columns, x is 4 * 48 + 20 = 212.
        float step = v.cellSize + v.spacing;
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, so the palette has to select on the up event alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.offsetX + (v.columnCount - 1) * step + v.cellSize / 2,
                v.offsetY + (v.rowCount - 1) * step + v.cellSize / 2, 0));
        ShadowLooper.idleMainLooper();
        int[] colours = a.getResources().getIntArray(palette);
        // The stored colour has to equal the last entry of the palette's colour array.
        assertEquals(colours[colours.length - 1], sp.getInt(key, 0));
    }

    /** Route and location marker style: the colour entry's palette lays out all its colours, the last one included. */
    @Test
    public void routeAndLocationMarkerPalettesLayOutAllTheirColours() {
        // Both screens go through the same check with their own fragment id, preference key and
        // colour array.
        pickLastColour(open("prefs_route_style", V11RouteStylePreferenceActivity.class),
                R.id.frag_route_style_preferences, "pref_route_style_color", R.array.colorpalette_route);
        pickLastColour(open("prefs_locoverlay_style", V11LocationOverlayStylePreferenceActivity.class),
                R.id.frag_locoverlay_style_preferences, "pref_loc_overlay_style_color", R.array.colorpalette_loc_overlay);
    }

    /** Location marker style: the line width entry stores the width and the preview's marker is outlined in it. */
    @Test
    public void locationMarkerStyleScreenStoresLineWidthAndShowsIt() {
        V11LocationOverlayStylePreferenceActivity a = open("prefs_locoverlay_style", V11LocationOverlayStylePreferenceActivity.class);
        ShadowLooper.idleMainLooper();
        ((SeekBarPreference) ((PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.frag_locoverlay_style_preferences))
                .findPreference("pref_loc_overlay_style_line_width_int")).setValue(9);
        // setValue on a SeekBarPreference persists right away, with no drag to finish.
        assertEquals(9, sp.getInt("pref_loc_overlay_style_line_width_int", 0));
        // The overlay at index 6 of this screen's map has to be the location marker, or the cast
        // fails.
        LocationOverlay marker = (LocationOverlay) a.getMapHelper().getOverlayManager().getOverlay(6);
        // The width is stored as 9 and the paint's stroke is 9 times the display density, so the
        // preview draws in scaled pixels.
        assertEquals(9 * a.getResources().getDisplayMetrics().density, marker.outlinePaint.getStrokeWidth(), 1e-3);
    }

    /** Track style: the preview shows a sample track; a picked colour is stored and colours it; the icon switch is stored. */
    @Test
    public void trackStyleScreenShowsPreviewAndStoresStyle() throws Exception {
        V11TrackStylePreferenceActivity a = open("prefs_track_style", V11TrackStylePreferenceActivity.class);
        // The preview track appears later, so the test waits until the overlay exists and holds at
        // least one track id.
        waitFor(() -> a.trackOverlay != null && !a.trackOverlay.trackIds.isEmpty());
        // The sample track shown in the preview has five points.
        assertEquals(5, a.trackOverlay.trackPoints.get(a.trackOverlay.trackIds.get(0)).size());

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_track_style_preferences);
        pickColour(a, f, "pref_track_style_color", 0xFFD32F2F);
        assertEquals(0xFFD32F2F, sp.getInt("pref_track_style_color", 0));
        // The picked colour reaches the overlay's per-track colour map under the same first track
        // id.
        assertEquals(0xFFD32F2F, (int) a.trackOverlay.trackColors.get(a.trackOverlay.trackIds.get(0)));
        f.findPreference("pref_track_style_show_end_icon").performClick();
        // The switch starts on, so one click stores false.
        assertFalse(sp.getBoolean("pref_track_style_show_end_icon", true));
    }

    /** Live track style: the preview shows a sample path; a picked colour, line width and start icon switch show on it at once. */
    @Test
    public void liveTrackStyleScreenShowsPreviewAndStoresColour() throws Exception {
        V11TrackLiveStylePreferenceActivity a = open("prefs_tracklive_style", V11TrackLiveStylePreferenceActivity.class);
        // The same wait as for the track screen, here on the live overlay's point list.
        waitFor(() -> a.trackLiveOverlay != null && !a.trackLiveOverlay.points.isEmpty());
        assertEquals(5, a.trackLiveOverlay.points.size());

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_tracklive_style_preferences);
        pickColour(a, f, "pref_live_track_style_color", 0xFF2E7D32);
        assertEquals(0xFF2E7D32, sp.getInt("pref_live_track_style_color", 0));
        // The paint takes the new colour at once, with no restart of the screen.
        assertEquals(0xFF2E7D32, a.trackLiveOverlay.trackPaint.getColor());
        ((SeekBarPreference) f.findPreference("pref_live_track_style_line_width_int")).setValue(10);
        f.findPreference("pref_live_track_style_show_start_icon").performClick();
        // Width 10 is scaled by the display density, as on the location marker screen.
        assertEquals(10 * a.getResources().getDisplayMetrics().density, a.trackLiveOverlay.trackPaint.getStrokeWidth(), 1e-3);
        // The cast requires the live overlay to be the icon-drawing type, whose showStartIcon
        // follows the switch.
        assertFalse(((LiveTrackIconOverlay) a.trackLiveOverlay).showStartIcon);
    }

    /** Route navigation style: the preview shows the newest stored route; a picked colour is stored and colours it. */
    @Test
    public void routeNavigationStyleScreenShowsRouteAndStoresColour() throws Exception {
        // Three points are saved as a route before the screen opens, so the preview has a newest
        // route to show. The bounds are computed from the same list.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9), new GeoPoint4(45.2, -109.95)));
        ((RouteDatabase) RouteDatabase.holder.getInstance(RuntimeEnvironment.getApplication()))
                .saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        V11RouteNavigationStylePreferenceActivity a = open("prefs_route_navigation_style", V11RouteNavigationStylePreferenceActivity.class);
        // Waits until the overlay reports ready before reading its request and queue.
        waitFor(() -> a.routeOverlay != null && a.routeOverlay.ready);
        assertEquals(3, a.routeOverlay.request.points.size());
        // The third saved point, latitude 45.2, has to come out third in the overlay's full point
        // list, so point order is kept.
        assertEquals(45.2, ((GeoPoint4) a.routeOverlay.taskQueue.full.get(2)).latitude, 1e-9);

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_route_navigation_style_preferences);
        pickColour(a, f, "pref_route_nav_style_color", 0xFF1565C0);
        assertEquals(0xFF1565C0, sp.getInt("pref_route_nav_style_color", 0));
        // Masking with 0xFFFFFF compares only the RGB part, so the stroke's alpha may differ from
        // the picked colour's.
        assertEquals(0x1565C0, a.routeOverlay.strokePaint.getColor() & 0xFFFFFF);
    }

    /** Route style entry: its swatch is the route's legend icon, a zigzag in the route colour; a click opens the route style screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void routeStyleEntryShowsTheRouteLegendAsItsSwatch() {
        // The route colour is stored before the styles screen is built, so the swatch is drawn in
        // it.
        sp.edit().putInt("pref_route_style_color", 0xFFC62828).commit();
        FragmentActivity styles = Robolectric.buildActivity(V11ColorsAndStylesPreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Preference route = ((PreferenceFragmentCompat) styles.getSupportFragmentManager().findFragmentByTag("pref_frag"))
                .findPreference("prefs_route_style");
        // The summary is a Spanned whose first character carries an ImageSpan, and its drawable's
        // bitmap is the swatch. Native graphics mode makes that bitmap hold real drawn pixels for
        // getPixel to read.
        Bitmap swatch = ((BitmapDrawable) ((Spanned) route.getSummary()).getSpans(0, 1, ImageSpan.class)[0].getDrawable()).getBitmap();
        // The zigzag's middle leg runs down the diagonal, away from the straight line that crosses the other way.
        int size = swatch.getWidth();
        // The probe sits at three eighths of the width on both axes; for a 48 px swatch that is
        // (18, 18).
        assertEquals(0xFFC62828, swatch.getPixel(size * 3 / 8, size * 3 / 8));
        route.performClick();
        assertEquals(V11RouteStylePreferenceActivity.class.getName(), shadowOf(styles).getNextStartedActivity().getComponent().getClassName());
    }
}
