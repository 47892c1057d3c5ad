/*
 * Drives the coordinate-entry screen under Robolectric: each test builds the activity, picks an
 * input format on the spinner, types into that format's fields, clicks the parse button and waits
 * for the parsed point in currentCoord. It then checks the fields, the dialogs or the
 * WaypointStore. A second parse click with a point in hand either opens the name dialog or, in
 * edit mode, saves at once. The @Before step clears the store, billing and product singletons, the
 * premium flag and recorded purchases, so every test starts as a free user with an empty store.
 * Main-looper work runs only when the shadow looper is idled by hand.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;
import androidx.fragment.app.DialogFragment;
import com.android.billingclient.api.StandInBillingClient;
import com.miberen.northamerica.free.R;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.BillingFactory;
import unnamed.ModifierUtils;
import unnamed.ProductStore;
import unnamed.Waypoint;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddWaypointFromCoordinatesActivityTest {
    private WaypointStore store;
    private AddWaypointFromCoordinatesActivity a;

    @Before
    public void reset() throws Exception {
        // Dropping the held instance makes getInstance build a fresh store for this test's
        // application, so no waypoints carry over from an earlier test.
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(RuntimeEnvironment.getApplication());
        // Clears the billing singleton by reflection on its declared instance field. Together with
        // the product store, premium flag and purchases cleared below, no purchase state passes
        // from one test to the next.
        java.lang.reflect.Field f = BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(BillingFactory.holder, null);
        ProductStore.INSTANCE = null;
        ModifierUtils.premiumUnlocked = false;
        StandInBillingClient.clearPurchases();
    }

    /**
     * Polls done up to 300 times, idling the main looper and sleeping 10 ms each round, so work on
     * the main looper or on other threads can make it true. After about 3 s it returns anyway and
     * leaves the failure to the caller's assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 300 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted in the same round that made done true.
        ShadowLooper.idleMainLooper();
    }

    private void set(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the screen in the format at spinner position format, lets fill() type, and parses. */
    private void enter(int format, Runnable fill) throws Exception {
        // A new activity is built on every call, so a test that calls enter twice works on the
        // second screen.
        a = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class).setup().get();
        ((Spinner) a.findViewById(R.id.spinner_type)).setSelection(format);
        // Idling lets the spinner's selection be handled, so the chosen format's fields are in
        // place before fill types into them.
        ShadowLooper.idleMainLooper();
        fill.run();
        a.findViewById(R.id.bt_parse).performClick();
        // Ends once a parse has set currentCoord; a failed parse leaves it null, and only the time
        // limit ends the wait.
        waitFor(() -> a.currentCoord != null);
    }

    private DialogFragment dialog() {
        ShadowLooper.idleMainLooper();
        // The idle lets a pending fragment transaction commit, so findFragmentByTag can see a
        // dialog that was just shown under the tag "dialog".
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Parse, then the parse button again: the name/description dialog; its Add stores the waypoint. */
    private void save() throws Exception {
        a.findViewById(R.id.bt_parse).performClick();
        // The count is taken before Add is pressed, so the wait ends only when this save has added
        // its row.
        long before = store.countWaypoints();
        ((androidx.appcompat.app.AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> store.countWaypoints() > before);
    }

    @Test
    public void storesThePositionOfEachFormat() throws Exception {
        // The fills are indexed by spinner position, and each types the same point: 0 decimal
        // degrees, 1 degrees and decimal minutes, 2 degrees, minutes and seconds, 3 UTM, 4 MGRS.
        // For position 1, 41.35494 / 60 = 0.689249, giving 40.689249, and 2.67198 / 60 = 0.044533;
        // the minus sign on -74 applies to the minutes too, giving -74.044533.
        Runnable[] fills = {
            () -> { set(R.id.et_lat, "40.689249"); set(R.id.et_lon, "-74.044533"); },
            () -> { set(R.id.et_lat_deg, "40"); set(R.id.et_lat_min, "41.35494"); set(R.id.et_lon_deg, "-74"); set(R.id.et_lon_min, "2.67198"); },
            () -> { set(R.id.et_lat_deg, "40"); set(R.id.et_lat_min, "41"); set(R.id.et_lat_sec, "21.3");
                    ((ToggleButton) a.findViewById(R.id.tb_lon_e_w)).setChecked(true);
                    set(R.id.et_lon_deg, "74"); set(R.id.et_lon_min, "2"); set(R.id.et_lon_sec, "40.3"); },
            () -> { set(R.id.et_utm_zone, "18T"); set(R.id.et_easting, "580733"); set(R.id.et_northing, "4504700"); },
            () -> set(R.id.et_mgrs, "18T WL 80733 04700"),
        };
        for (int format = 0; format < fills.length; format++) {
            enter(format, fills[format]);
            save();
        }
        // Five formats and five saves into a store that reset left empty.
        assertEquals(5, store.countWaypoints());
        for (Object o : store.readWaypoints("itemType=0", null, null, null)) {
            Waypoint w = (Waypoint) o;
            // The 1e-4 tolerance absorbs each format's rounding: the DMS entry gives 40 + 41/60 +
            // 21.3/3600 = 40.689250, and 74 + 2/60 + 40.3/3600 = 74.044528, made west by the
            // toggle.
            assertEquals(40.689249, w.location.getLatitude(), 1e-4);
            assertEquals(-74.044533, w.location.getLongitude(), 1e-4);
        }
        // a is the last screen opened, and it finishes after its save.
        assertTrue(a.isFinishing());
    }

    @Test
    public void mgrsWithFewerDigitsIsReadAsTheSameSquareScaledToMetres() throws Exception {
        // Three-digit MGRS groups scale to metres: 807 and 047 become 80700 and 04700. The full
        // form has 80733 and 04700, so this point lies about 33 m further west, which is why the
        // tolerance widens to 1e-3 degrees.
        enter(4, () -> set(R.id.et_mgrs, "18T WL 807 047"));
        assertEquals(40.689249, a.currentCoord.latitude, 1e-3);
        assertEquals(-74.044533, a.currentCoord.longitude, 1e-3);
    }

    /** South toggled with 0 whole degrees: the minutes alone give a point south of the equator. */
    @Test
    public void southWithZeroDegreesStaysSouth() throws Exception {
        // With 0 whole degrees, a minus sign on the degrees cannot carry the hemisphere, so the
        // toggle does: 0 + 30/60 = 0.5, made negative to give -0.5.
        enter(2, () -> { ((ToggleButton) a.findViewById(R.id.tb_lat_n_s)).setChecked(true);
                set(R.id.et_lat_deg, "0"); set(R.id.et_lat_min, "30"); set(R.id.et_lon_deg, "10"); });
        assertEquals(-0.5, a.currentCoord.latitude, 1e-9);
    }

    @Test
    public void unparseableCoordinateShowsErrorAndStoresNothing() throws Exception {
        // enter is not used here, because it would wait the whole time limit for a coordinate that
        // never comes. The screen opens in its default format, and its et_lat and et_lon fields
        // are typed into directly.
        a = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class).setup().get();
        set(R.id.et_lat, "40.6x");
        set(R.id.et_lon, "-74.0");
        a.findViewById(R.id.bt_parse).performClick();
        // A single idle is enough: the bad number is reported without any parsed point appearing.
        ShadowLooper.idleMainLooper();
        // The error is set on the latitude field, which holds the bad text "40.6x".
        assertEquals(a.getString(R.string.err_invalid_format), ((EditText) a.findViewById(R.id.et_lat)).getError().toString());
        assertNull(a.currentCoord);
        assertEquals(0, store.countWaypoints());
    }

    @Test
    public void freeUserWithTenWaypointsIsNotOfferedToSave() throws Exception {
        // Nine stored waypoints keep the free user below the count that the second half of the
        // test reaches with ten.
        for (int i = 0; i < 9; i++) {
            store.insertWaypoint(new Waypoint("w" + i, 45.0, -110.0, 1000L, -1), false);
        }
        enter(0, () -> { set(R.id.et_lat, "45.5"); set(R.id.et_lon, "-110.5"); });
        // Up (android.R.id.home) with a parsed point while under the limit: the screen offers to
        // save, which the dialog's title argument shows.
        a.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertEquals(a.getString(R.string.dlg_save_changes_title), dialog().requireArguments().getString("title"));

        // The tenth waypoint brings the free user to ten. The same Up now shows no save dialog,
        // and the screen finishes without storing, so the count stays 10.
        store.insertWaypoint(new Waypoint("w9", 45.0, -110.0, 1000L, -1), false);
        enter(0, () -> { set(R.id.et_lat, "45.5"); set(R.id.et_lon, "-110.5"); });
        a.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertNull(dialog());
        assertTrue(a.isFinishing());
        assertEquals(10, store.countWaypoints());
    }

    /** Back with a parsed point keeps the screen open and asks to save the point. */
    @Test
    public void backWithAParsedPointAsksToSaveIt() throws Exception {
        enter(0, () -> { set(R.id.et_lat, "45.5"); set(R.id.et_lon, "-110.5"); });
        a.onBackPressed();
        // The screen stays open while the save question is showing.
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.dlg_save_changes_title), dialog().requireArguments().getString("title"));
    }

    @Test
    public void editModeMovesTheStoredWaypoint() throws Exception {
        long id = store.insertWaypoint(new Waypoint("Spring", 45.0, -110.0, 1000L, -1), false);
        // The "wp.id" extra opens the screen in edit mode on the stored row.
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), AddWaypointFromCoordinatesActivity.class).putExtra("wp.id", id);
        a = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class, i).setup().get();
        // Edit mode fills the decimal fields from the stored location, with six decimals.
        assertEquals("45.000000", ((EditText) a.findViewById(R.id.et_lat)).getText().toString());
        set(R.id.et_lat, "45.5");
        a.findViewById(R.id.bt_parse).performClick();
        // currentCoord can already hold the stored point, so the wait also requires the edited
        // latitude.
        waitFor(() -> a.currentCoord != null && a.currentCoord.latitude == 45.5);
        // In edit mode the second click writes straight into the existing row, with no name
        // dialog: the name stays and no row is added.
        a.findViewById(R.id.bt_parse).performClick();
        assertEquals(45.5, store.getWaypoint(id).location.getLatitude(), 1e-9);
        assertEquals("Spring", store.getWaypoint(id).name);
        assertEquals(1, store.countWaypoints());
    }

    @Test
    public void editModeInDmsShowsTheHemispheres() throws Exception {
        // Makes DMS the default format before the screen opens, so the stored point is shown in
        // degree, minute and second fields.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_def_coord_format", "pref_def_coords_latlon.dms").commit();
        long id = store.insertWaypoint(new Waypoint("Spring", -45.2525, -110.5, 1000L, -1), false);
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), AddWaypointFromCoordinatesActivity.class).putExtra("wp.id", id);
        a = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class, i).setup().get();
        String[] shown = new String[6];
        int[] ids = {R.id.et_lat_deg, R.id.et_lat_min, R.id.et_lat_sec, R.id.et_lon_deg, R.id.et_lon_min, R.id.et_lon_sec};
        for (int n = 0; n < 6; n++) shown[n] = ((EditText) a.findViewById(ids[n])).getText().toString();
        // For -45.2525: 0.2525 × 60 = 15.15, so 15 minutes, and 0.15 × 60 = 9 seconds. For -110.5:
        // 110 degrees, 30 minutes and 0 seconds. The fields hold unsigned numbers, and the signs
        // move to the toggles.
        assertArrayEquals(new String[] {"45", "15", "9", "110", "30", "0"}, shown);
        // A checked toggle means south or west, the same sense the entry tests use.
        assertTrue(((ToggleButton) a.findViewById(R.id.tb_lat_n_s)).isChecked());
        assertTrue(((ToggleButton) a.findViewById(R.id.tb_lon_e_w)).isChecked());
    }
    @Test
    public void dmsOfTheLastSecondsOfADegreeKeepsTheMinute() throws Exception {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_def_coord_format", "pref_def_coords_latlon.dms").commit();
        // For 45.99998: 0.99998 × 60 = 59.9988 minutes, which leaves 0.9988 × 60 = 59.928 seconds.
        // Shown to one decimal this must read 59.9, not a rounded 60.0 that would spill into the
        // minute.
        long id = store.insertWaypoint(new Waypoint("Spring", 45.99998, -110.5, 1000L, -1), false);
        android.content.Intent i = new android.content.Intent(RuntimeEnvironment.getApplication(), AddWaypointFromCoordinatesActivity.class).putExtra("wp.id", id);
        a = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class, i).setup().get();
        assertEquals("45", ((EditText) a.findViewById(R.id.et_lat_deg)).getText().toString());
        assertEquals("59", ((EditText) a.findViewById(R.id.et_lat_min)).getText().toString());
        assertEquals("59.9", ((EditText) a.findViewById(R.id.et_lat_sec)).getText().toString());
    }
    /** Online with the address setting on, Parse shows the minimap, centres the preview on the point and shows the place's address. */
    @Test
    public void parseOnlineShowsTheMinimapThePreviewAndTheAddress() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        unnamed.ContextHelper.attach(app, false);
        // Port 0 lets the system choose a free port for the local geocoding server that answers
        // the screen's address lookup.
        stubs.geocoding.StandInGeocodingServer geocoding = stubs.geocoding.StandInGeocodingServer.start(0);
        try {
            MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:9/", 0);
            // service.host sends the address lookup to the local server.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("service.host", geocoding.host()).commit();
            // The shadow ConnectivityManager reports the active network as Wi-Fi, so the screen
            // treats the device as online.
            android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            org.robolectric.Shadows.shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
            org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            enter(0, () -> { set(R.id.et_lat, "44.4605"); set(R.id.et_lon, "-110.8281"); });
            android.widget.TextView address = a.findViewById(R.id.tv_adr);
            // The address view turns visible only after the lookup has answered.
            waitFor(() -> address.getVisibility() == android.view.View.VISIBLE);
            assertTrue(address.getText().toString(), address.getText().toString().startsWith("Old Faithful, Grand Loop Road"));
            assertNotNull(((android.widget.ImageView) a.findViewById(R.id.iv_minimap)).getDrawable());
            // the preview zooms to the point once it has its size
            ScreenTileMapView2 preview = a.mapFragment.mapView;
            // Laying out gives the preview a size, and only then does it zoom to the point. Its
            // tile threads are stopped before the centre and zoom are read.
            preview.layout(0, 0, 256, 256);
            MapTestSupport.stopTileThreads(preview);
            assertEquals(44.4605, preview.centerLat, 1e-6);
            assertTrue(String.valueOf(preview.getZoomLevel()), preview.getZoomLevel() > 5);
        } finally {
            // Runs even when an assertion fails, so the server does not keep its port into later
            // tests.
            geocoding.stop();
        }
    }
}
