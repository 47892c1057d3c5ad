/*
 * Starts the map activity under Robolectric with one stored waypoint and a simulated GPS fix, taps
 * the waypoint where it is drawn, and checks the bottom sheet that opens. The single test runs as
 * one chain: location and store set up, activity launched to show that waypoint, polling until the
 * overlay holds it, one draw so screen positions exist, then a tap. Each later step relies on what
 * the step before left behind. Goto/Stop, Pin and Details use the first sheet; after Close a
 * second tap must reopen it before Delete can be driven from its menu.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.Waypoint;
import unnamed.WaypointSheetFragment;
import unnamed.WaypointStore;

/** A tap on a waypoint on the map shows its sheet: distance and bearing, Pin, and its menu's Details and Delete. */
@RunWith(RobolectricTestRunner.class)
public class WaypointSheetTest {
    @Test
    public void tappedWaypointShowsDistanceBearingAndDetails() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Clears the cached store so that getInstance on the next line builds one for this test's
        // application, not one left over from an earlier test.
        WaypointStore.holder.instance = null;
        WaypointStore wps = (WaypointStore) WaypointStore.holder.getInstance(app);
        // The returned row id is used throughout: it goes to the activity as the waypoint to show,
        // and it is how the Details intent and the pin and delete checks find this waypoint.
        long id = wps.insertWaypoint(new Waypoint("Spring", 45.5, -73.6, 1000L, -1), false);
        // the device was 1 km south of the waypoint
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.491);
        here.setLongitude(-73.6);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);

        // the waypoint shown on the map as the waypoint list's "show on map" does
        Intent start = new Intent(app, NorthAmericaFMActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids").putExtra("wps_ids", new long[]{id});
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        // Polls up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 s, until
        // the waypoints overlay exists and holds a point. The sleep lets work on other threads
        // progress between idles.
        for (int n = 0; n < 300 && (map.overlayManager.waypointsOverlay == null || map.overlayManager.waypointsOverlay.points.isEmpty()); n++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle runs any main-thread work posted by the round that ended the loop.
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        // drawn once, as the screen does, so the overlay knows where its waypoint is
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Converts the waypoint's own coordinates to the pixel where the drawn view shows it. Both
        // taps later in the test use this point, so the map must not move in between.
        unnamed.CursorPoint p = view.geoToScreen(45.5, -73.6, new unnamed.CursorPoint(), true);
        float[] xy = {p.x, p.y};
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart, with the main looper idled after, are
        // dispatched as a tap on that spot.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        ShadowLooper.idleMainLooper();

        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        assertTrue(sheet instanceof WaypointSheetFragment);
        View v = sheet.requireView();
        assertEquals("Spring", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        // The device sits 0.009° of latitude south of the waypoint, about 1.0 km or 0.62 mi, which
        // the sheet shows rounded to one decimal as 0.6 mi.
        assertEquals("0.6 mi", ((TextView) v.findViewById(R.id.tv_distance)).getText().toString());
        // Same longitude with the waypoint to the north, so the bearing is 0 °.
        assertEquals(map.getString(R.string.bearing) + ": 0 °", ((TextView) v.findViewById(R.id.tv_bearing)).getText().toString());

        // Goto leads to the waypoint, and the button turns to Stop
        TextView go = v.findViewById(R.id.bt_goto);
        go.performClick();
        assertEquals(map.getString(R.string.stop), go.getText().toString());
        assertEquals("Spring", map.navigationBinder.getGotoName());
        // Stop ends it, and the button turns back to Goto
        go.performClick();
        assertEquals(map.getString(R.string.Goto), go.getText().toString());
        // Stop must leave both bits 16 and 512 of the tracking state cleared.
        assertEquals(0, map.navigationBinder.getTrackingState() & (16 | 512));

        // Pin stores the flag and the button turns to Unpin
        TextView pin = v.findViewById(R.id.bt_pin);
        pin.performClick();
        // Pinning can finish after the click returns, so this polls, again up to about 3 s, until
        // the label stops reading Pin.
        for (int n = 0; n < 300 && pin.getText().toString().equals(map.getString(R.string.pin)); n++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertEquals(map.getString(R.string.unpin), pin.getText().toString());
        assertTrue(wps.getWaypoint(id).isPinned);

        v.findViewById(R.id.bt_more).performClick();
        // Runs the popup item with id 0, which this test expects to open the waypoint's details.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        Intent details = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(WaypointDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is told which waypoint to show through the wp.id extra, which must
        // equal the inserted row id.
        assertEquals(id, details.getLongExtra("wp.id", -1));

        // Close, then the first tap on the same waypoint opens its sheet again
        v.findViewById(R.id.bt_close).performClick();
        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        ShadowLooper.idleMainLooper();
        // Looked up again because Close removed the first sheet and the tap created a new fragment
        // with a new view.
        v = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag").requireView();
        assertEquals("Spring", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());

        // More > Delete asks; yes deletes the waypoint and closes the sheet
        v.findViewById(R.id.bt_more).performClick();
        // Runs the popup item with id 6, expected here to be Delete; the idle that follows lets
        // the confirmation dialog appear.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(6, 0);
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the deletion and the sheet's removal run before the checks; after that the
        // store returns null for the id and no fragment holds the sheet tag.
        ShadowLooper.idleMainLooper();
        assertEquals(null, wps.getWaypoint(id));
        assertEquals(null, map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
    }
}
