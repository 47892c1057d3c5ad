/*
 * Checks the map's top bar by drawing icons and buttons into 48 × 48 bitmaps and comparing their
 * pixels. Native graphics mode makes the drawables draw real pixels. Each test sets the fields lm
 * and map before using the helpers: icon reads a menu item's current icon from map, and fix sends
 * a GPS fix through the shadow of lm. The tests cover locate-me zooming to a fresh fix, locate-me
 * showing a last known location, and the record and goto icons changing with each state.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.GeoPoint4;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/** The map's top bar: its actions and buttons look different, and record and goto show each state as it comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapToolbarIconsTest {
    /**
     * lm and map start out null. Each test assigns them before it calls icon or fix, since those
     * helpers use both fields.
     */
    final Application app = RuntimeEnvironment.getApplication();
    LocationManager lm;
    NorthAmericaFMActivity map;

    Bitmap icon(int itemId) {
        // Idles first, so an icon change that was posted to the main looper has been applied
        // before the icon is drawn.
        ShadowLooper.idleMainLooper();
        return shot(map.optionsMenu.findItem(itemId).getIcon());
    }

    /**
     * Every drawable is drawn at the same 48 × 48 size, so Bitmap.sameAs compares like with like.
     * setBounds changes the drawable passed in.
     */
    static Bitmap shot(Drawable d) {
        Bitmap shot = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 48, 48);
        d.draw(new Canvas(shot));
        return shot;
    }

    void fix(double lat) {
        fix(lat, 5f);
    }

    void fix(double lat, float accuracy) {
        // Advances the main looper's clock by 2 s before each fix.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        // Every fix has the same longitude, so the tests move only north or south; 0.001° of
        // latitude is about 111 m.
        l.setLongitude(-73.6);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        // Stamps both the wall-clock time and the elapsed-realtime time with now, so the fix is
        // current by either clock.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Compares each pair once, n(n - 1) / 2 comparisons (6 for four shots), and names the two
     * indices on failure.
     */
    static void assertAllDiffer(Bitmap... shots) {
        for (int i = 0; i < shots.length; i++) {
            for (int j = i + 1; j < shots.length; j++) {
                assertFalse(i + " looks like " + j, shots[i].sameAs(shots[j]));
            }
        }
    }

    /** My location with "After locating: Zoom to the location": waiting, then on the fix centred, active, one beep, zoomed. */
    @Test
    public void myLocationCentresOnTheFixTurnsActiveBeepsOnceAndZoomsToItsAccuracy() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Sets the after-locating action to zoom to fit, the setting this test covers.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pkey_wf_locate_me", "pref_wf_zoom_to_fit").commit();
        map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);

        assertTrue(shadowOf(map).clickMenuItem(2));
        assertTrue(icon(2).sameAs(shot(map.getDrawable(R.drawable.jk_tb_locate_me_waiting_vector))));
        // The 1000 m accuracy is the circle's radius. At 45.7° the ground resolution is 156543 ×
        // cos 45.7° / 2^14 ≈ 6.67 m a pixel at zoom 14, so 320 pixels span about 2.13 km. At zoom
        // 15 they span only 1.07 km.
        fix(45.7, 1000f);
        assertTrue(icon(2).sameAs(shot(map.getDrawable(R.drawable.jk_tb_locate_me_active_vector))));
        GeoPoint4 centre = view.getMapCenter(new GeoPoint4(0, 0));
        assertEquals(45.7, centre.latitude, 1e-6);
        assertEquals(-73.6, centre.longitude, 1e-6);
        // the view (320 px wide) shows the accuracy circle's 2 km at zoom 14 (6.7 m a pixel), not at 15
        assertEquals(14, view.getZoomLevel());
        // A second fix, about 111 m further north, must not add a second tone.
        fix(45.701, 1000f);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertNull(ShadowToast.getLatestToast()); // no last known location: no toast
    }

    /** My location with a last known location: the map gets it at once and a toast names its provider, time and accuracy. */
    @Test
    public void myLocationShowsTheLastKnownLocation() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(45.7);
        last.setLongitude(-73.6);
        last.setAccuracy(12f);
        // A fixed time lets the expected toast be built by formatting the same instant with the
        // device's time format.
        last.setTime(1_700_000_000_000L);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "1").commit(); // metric
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup().get();

        assertTrue(shadowOf(map).clickMenuItem(2));
        // the last known location is read off the main thread
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Last known location (gps)\n" + android.text.format.DateFormat.getTimeFormat(app).format(new Date(1_700_000_000_000L))
                + "\nAcc: 12 m", ShadowToast.getTextOfLatestToast());
        // The tolerance is 0: the map must hold exactly the stored latitude.
        assertEquals(last.getLatitude(), map.lastLocation.getLatitude(), 0); // the map has the fix (its location overlay)
    }

    @Test
    public void topBarIconsDifferAndRecordAndGotoShowTheirStates() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Drops the cached waypoint store, so this test starts with just the one waypoint inserted
        // next, which the goto dialog then offers.
        WaypointStore.holder.instance = null;
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(new Waypoint("Spring", 45.6, -73.6, 1000L, -1), false);
        map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup().get();

        // locate me, record, the navigation menu and the map choice
        assertAllDiffer(icon(2), icon(160901), icon(map.navSubMenu.getItem().getItemId()), icon(1));
        // the legend and the overlay opacity buttons: neither the one grey circle they had nor each other
        GradientDrawable greyCircle = new GradientDrawable();
        greyCircle.setShape(GradientDrawable.OVAL);
        greyCircle.setColor(0xFF546E7A);
        // Each button's drawable is compared with a grey oval and with the other two buttons'
        // drawables.
        assertAllDiffer(shot(greyCircle), shot(((android.widget.ImageButton) map.btInfo).getDrawable()),
                shot(map.btToggleOverlayOpacity.getDrawable()), shot(map.btCloseOverlayOpacity.getDrawable()));

        // While idle, the record icon is read from item 160901 and the goto icon from 160911.
        Bitmap recordIdle = icon(160901);
        Bitmap gotoIdle = icon(160911);
        // Selecting item 160901 starts recording before any fix, which gives the waiting icon.
        map.onOptionsItemSelected(new RoboMenuItem(160901));
        Bitmap recordWaiting = icon(160901);
        fix(45.5);
        // Once a fix arrives, the record icon is read from item 160902.
        Bitmap recordActive = icon(160902);
        // The icon read after item 160904 is selected is kept as the paused state.
        map.onOptionsItemSelected(new RoboMenuItem(160904));
        Bitmap recordPaused = icon(160902);
        assertAllDiffer(recordIdle, recordWaiting, recordActive, recordPaused);

        // goto the waypoint picked in the goto dialog: waiting for a fix, then active
        OnMapDatafieldMenuTest.gotoFirstWaypoint(map);
        // Once goto runs, its icon is read from item 160910, first before a fix and then after
        // one.
        Bitmap gotoWaiting = icon(160910);
        fix(45.501);
        Bitmap gotoActive = icon(160910);
        assertAllDiffer(gotoIdle, gotoWaiting, gotoActive);
    }
}
