package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.geocoding.StandInGeocodingServer;
import unnamed.CurrentLocationBottomSheet;
import unnamed.GeoPoint4;
import unnamed.Waypoint;

/** The sheets of the map: a long-pressed point's, its coordinates dialog, and the current location's. */
@RunWith(RobolectricTestRunner.class)
public class MapPointSheetsTest {
    /**
     * Every setup call and preference write in these tests goes through this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A map at Old Faithful, a last fix 50 km south of it, online. */
    private NorthAmericaFMActivity mapAt(double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 0.45° of latitude is about 0.45 × 111.2 km ≈ 50.0 km, which the first test expects to
        // see as 31.1 mi.
        here.setLatitude(lat - 0.45);
        here.setLongitude(lon);
        // All device state is set before the activity is built at the end of this method, so the
        // activity finds it when it starts.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network a Wi-Fi transport, so connectivity checks see a network.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(lat, lon));
        // visible() attaches the window, so the map view is laid out with a real size; long
        // presses and taps are aimed at the middle of that size.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return map;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 300 rounds of 20 ms, about 6 s, without failing. A condition that never
        // holds shows up as a failed assertion in the caller.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Long press: distance and bearing from the last fix, the address from the geocoding server (app name sent encoded), Goto guides there. */
    @Test
    public void longPressedPointShowsItsAddressAndGotoGuidesThere() throws Exception {
        StandInGeocodingServer geocoding = StandInGeocodingServer.start(0);
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("service.host", geocoding.host())
                    .putBoolean("mrkr.fetch_loc", true).commit();
            TrackingService service = MapTestSupport.bindTrackingService(app);
            NorthAmericaFMActivity map = mapAt(44.4605, -110.8281);
            MapTestSupport.longPressMapCentre(map);
            View sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag").requireView();
            TextView name = sheet.findViewById(R.id.tv_name);
            // The address arrives after the lookup answers, so the test waits until the name text
            // has been replaced by it.
            waitFor(() -> name.getText().toString().startsWith("Old Faithful"));

            assertEquals("Old Faithful, Grand Loop Road, Upper Geyser Basin, Teton County, Wyoming, 82190, United States", name.getText().toString());
            assertTrue(geocoding.requests().get(0).endsWith("&email=Topo%20Maps%20North%20America%40maps.example"));
            assertEquals("31.1 mi", ((TextView) sheet.findViewById(R.id.tv_distance)).getText().toString());
            // The fix has the same longitude and lies due south, so the point is straight north of
            // it: bearing 0.
            assertEquals("Bearing: 0 °", ((TextView) sheet.findViewById(R.id.tv_bearing)).getText().toString());
            sheet.findViewById(R.id.bt_goto).performClick();
            ShadowLooper.idleMainLooper();
            // Goto leaves the service's current target at the pressed point; 0.001° is about 110 m
            // of latitude.
            Waypoint target = service.currentTrack;
            assertEquals(44.4605, target.location.getLatitude(), 0.001);
            assertEquals(-110.8281, target.location.getLongitude(), 0.001);
            // Clicking Goto also removes the sheet's fragment.
            assertNull(map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));

            // the point's sheet again: its new point is not the goto's waypoint, so it offers Goto
            MapTestSupport.longPressMapCentre(map);
            // After a goto, the sheet for a different new point must still read Goto and stay
            // enabled.
            TextView go = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag").requireView().findViewById(R.id.bt_goto);
            assertEquals(map.getString(R.string.Goto), go.getText().toString());
            assertTrue(go.isEnabled());
        } finally {
            geocoding.stop();
        }
    }

    /** A tap on the point's coordinates lists the point in each standard format. */
    @Test
    public void tapOnTheCoordinatesListsThePointInEachFormat() throws Exception {
        MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = mapAt(45.5, -73.6);
        MapTestSupport.longPressMapCentre(map);
        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        // A tap on the coordinates opens a dialog fragment under the tag "dialog".
        sheet.requireView().findViewById(R.id.tv_coords).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = dialog.getDialog().findViewById(android.R.id.list);
        // The list's adapter is set only once the formatted rows are ready.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(5, list.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        // 45.5° gives 30 minutes (0.5 × 60) and 73.6° W gives 36 minutes (0.6 × 60). UTM zone 18
        // follows from (-73.6 + 180) / 6 = 17.7, rounded up, and band T covers 40° to 48° N.
        assertEquals("45.500000 -73.600000 (Lat/Lon decimal degrees)\n45°30.000'N 73°36.000'W (DDD MMM.MM)\n"
                + "45°30'00.00\"N 73°36'00.00\"W (Lat/Lon degrees, minutes, seconds)\n18T 609377 5039449 (UTM (WGS84))\n"
                + "18T XR 09377 39449 (MGRS/USNG (WGS84))\n", rows.toString());
    }

    /** A tap on the location marker: the fix with its altitude and heading; Save adds a waypoint there. */
    @Test
    public void currentLocationSheetShowsAltitudeAndHeadingAndSaves() throws Exception {
        TrackingService service = MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = mapAt(44.4605, -110.8281);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(44.4605);
        fix.setLongitude(-110.8281);
        fix.setAltitude(2240.0);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // The value 90 fed here is what the sheet later shows as the heading, 90 ° / E, with high
        // compass accuracy.
        service.onValueScaled(3, 90f);
        // This fix lies exactly at the map's centre, with 2240 m altitude and the current time.
        service.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();
        View mapView = map.findViewById(R.id.mapview);
        // The map view is drawn once before the tap, so its overlays, including the location
        // marker at the centre, have been drawn where the tap lands.
        mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a short tap, not a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper's clock by 500 ms, so delayed work queued by the tap runs.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag") != null);
        CurrentLocationBottomSheet sheet = (CurrentLocationBottomSheet) map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        // Sends the fix again once the sheet exists, so the sheet receives a fix while it is open.
        service.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();

        View content = sheet.requireView();
        InlineLabelAndValueView altitude = content.findViewById(R.id.lavAlt);
        // 2240 m × 3.28084 = 7349.1 ft, shown as 7349 ft.
        assertEquals("Altitude (WGS84) 7349 ft", altitude.labelView.getText() + " " + altitude.valueView.getText());
        assertEquals("90 ° / E", ((InlineLabelAndValueView) content.findViewById(R.id.lavOrientation)).valueView.getText().toString());
        assertEquals("Compass (Compass accuracy high)", ((TextView) content.findViewById(R.id.tvOrientationAdd)).getText().toString());
        content.findViewById(R.id.bt_save).performClick();
        // Save starts the add-waypoint screen, passing the waypoint under the extra "wp".
        Intent add = shadowOf(map).getNextStartedActivity();
        assertEquals(AddWaypointFromMapActivity.class.getName(), add.getComponent().getClassName());
        Waypoint wp = add.getParcelableExtra("wp");
        assertEquals(44.4605, wp.location.getLatitude(), 0.0001);
        assertTrue(wp.name.length() > 0);
        assertEquals(2240.0, wp.location.getAltitude(), 0.01);
    }
}
