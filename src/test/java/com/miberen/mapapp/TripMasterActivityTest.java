/*
 * Drives trip master through Robolectric, both opened from the map's drawer and started on its
 * own, with the tracking service bound beforehand. Simulated GPS fixes reach the tiles through
 * that service, and the test reads the shown value and unit text back to check unit conversion and
 * layout. Other tests use the tile's popup menu, a double tap and the options menu, then check the
 * controller's field maps, the stored field order and the started intents. Two helpers build the
 * fixes and join a tile's value and unit.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.GeoPoint4;
import unnamed.LabelBase;

@RunWith(RobolectricTestRunner.class)
public class TripMasterActivityTest {

    /**
     * Trip master, opened from the map's drawer as the app opens it, shows its statistics tiles and
     * updates them from the fixes of the tracking service.
     */
    @Test
    public void opensFromTheMapAndShowsTheTrackingServicesFixes() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the service cannot ask the location manager for updates, and the
        // simulated fixes below would never arrive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Bound before any activity starts so that trip master finds the service when it starts.
        // The test keeps the reference so it can start locating itself.
        TrackingService service = MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.5, -73.6))).setup().get();
        // Runs the map's posted startup work, so the drawer exists before its entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        MapTestSupport.clickDrawerEntry(map, R.string.tripmaster);
        // The intent the drawer click fired is used as given, so trip master starts with exactly
        // what the map passes it. visible() is needed for the tiles to be laid out and get sizes.
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().visible().get();
        // The root holds one child per tile and nothing else: rows times columns children.
        assertEquals(activity.rows * activity.columns, activity.rootView.getChildCount());

        // The service gets fixes while it records or guides; these reach trip master through it.
        service.startLocating(0);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Simulated fixes are only delivered for a provider marked enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location(45.0, -100.0, 0L));
        // Updates are asked for at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Second fix 60 s after the first and 0.01° further north. Both fixes carry the speed and
        // altitude that location() sets.
        shadowOf(lm).simulateLocation(location(45.01, -100.0, 60_000L));
        shadowOf(Looper.getMainLooper()).idle();

        // the fields in the units set (the default imperial ones): 10 m/s, 0.01 degrees of
        // latitude (about 1.11 km), 1650 m
        java.util.Map views = activity.tripMasterController.fieldViews;
        assertEquals("Speed", ((LabelBase) views.get(1)).getLabelView().getText().toString());
        // 10 m/s × 2.23694 = 22.37, shown rounded to one decimal as 22.4 mph.
        assertEquals("22.4 mph", value(views.get(1)));
        // 1.11 km / 1.609 = 0.69, shown as 0.7 mi. This value can only come from the distance
        // between the two fixes.
        assertEquals("0.7 mi", value(views.get(4)));
        // 1650 m × 3.28084 = 5413.4, shown as 5413 ft.
        assertEquals("5413 ft", value(views.get(8)));
        // all tiles lie inside the window
        View last = activity.rootView.getChildAt(activity.rootView.getChildCount() - 1);
        // A positive height with a bottom inside the root means the layout shrank the tiles to fit
        // rather than pushing the last one off screen.
        assertTrue(last.getHeight() > 0 && last.getBottom() <= activity.rootView.getHeight());
    }

    /**
     * A tile's menu replaces its field with one picked from those not shown; the tile then shows
     * the picked field and trip master keeps the choice.
     */
    @Test
    public void tileMenuReplacesTheField() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        // The controller is kept so the test can end the lifecycle before it reads the stored
        // choice.
        ActivityController<TripMasterActivity> controller = Robolectric.buildActivity(TripMasterActivity.class).setup().visible();
        TripMasterActivity activity = controller.get();
        View speed = (View) activity.tripMasterController.fieldViews.get(1);
        speed.findViewById(R.id.ib_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item with id 1 opens the list of fields to choose from.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(pick).getItems());
        // Speed is already on a tile, so it is not offered.
        assertFalse(items.contains("Speed"));
        // Picks by label rather than by position, so the order of the list does not matter.
        shadowOf(pick).clickOnItem(items.indexOf("Trip time"));
        // The replacement is applied by posted work, so it appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        // The new tile is keyed by 10, the id of Trip time.
        View tripTime = (View) activity.tripMasterController.fieldViews.get(10);
        assertEquals("Trip time", ((LabelBase) tripTime).getLabelView().getText().toString());
        assertEquals(activity.rootView, tripTime.getParent());
        // The replaced field's key is removed, so the map holds only the fields on screen.
        assertFalse(activity.tripMasterController.fieldViews.containsKey(1));
        // Pause, stop and destroy run first, so anything the activity stores on its way down is in
        // the preferences read next.
        controller.pause().stop().destroy();
        // The preference file is named after the activity class. The ';'-separated list starts
        // with 10, so the picked field took the replaced field's first place.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(TripMasterActivity.class.getName(), 0)
                .getString("tm_fields", "").startsWith("10;"));
    }

    /** A double tap on a tile shows its field enlarged; the close button hides it again. */
    @Test
    public void doubleTapShowsTheFieldEnlarged() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class).setup().visible().get();
        View speed = (View) activity.tripMasterController.fieldViews.get(1);
        int[] at = new int[2];
        speed.getLocationOnScreen(at);
        // Taps the centre of the tile, measured in screen coordinates, so the touch lands inside
        // it.
        float x = at[0] + speed.getWidth() / 2f;
        float y = at[1] + speed.getHeight() / 2f;
        // Two down/up pairs, each 10 ms long and 50 ms apart. This is well within the platform's
        // double-tap timeout, so together they count as one double tap.
        for (int i = 0; i < 2; i++) {
            long t = android.os.SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(activity.popupWindow != null && activity.popupWindow.isShowing());
        // extraViews maps the enlarged view to the id of the field it shows, here 1 (Speed).
        assertEquals(Integer.valueOf(1), activity.tripMasterController.extraViews.get(activity.popupWindow.getContentView()));
        // In the enlarged view the overflow button closes it.
        activity.popupWindow.getContentView().findViewById(R.id.ib_overflow).performClick();
        assertFalse(activity.popupWindow.isShowing());
        // Closing drops the entry, so no enlarged view is still tracked.
        assertTrue(activity.tripMasterController.extraViews.isEmpty());
    }

    private static String value(Object view) {
        LabelBase field = (LabelBase) view;
        // trim() drops the trailing space when a field has no unit text.
        return (((TextView) field.getValueView()).getText() + " " + field.getUnitView().getText()).trim();
    }

    /**
     * Every fix has speed 10 m/s, altitude 1650 m and accuracy 5 m, so only position and time
     * differ between calls.
     */
    private static Location location(double lat, double lon, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(time);
        l.setSpeed(10f);
        l.setAltitude(1650.0);
        l.setAccuracy(5f);
        // The realtime stamp is the same time converted from ms to ns (60_000 ms becomes 6.0e10
        // ns).
        l.setElapsedRealtimeNanos(time * 1_000_000L);
        return l;
    }

    /** The preferences submenu opens the units and formats screen. */
    @Test
    @Config(application = android.app.Application.class)
    public void preferencesItemOpensUnitsAndFormats() {
        // trip master binds the tracking service the map keeps running
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        // Not made visible, because only the options menu is used.
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class).setup().get();
        // clickMenuItem returns true only if the activity handled the item with id 8.
        assertTrue(shadowOf(activity).clickMenuItem(8));
        assertEquals(com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
