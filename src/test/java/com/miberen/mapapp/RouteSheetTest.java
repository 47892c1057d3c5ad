/*
 * Robolectric tests that save a two-point route, open the map activity on it and reach the route's
 * bottom sheet by drawing the map view once and tapping the route's start point. The first test
 * checks the sheet's name and distance. It then checks that the route line width preference
 * reaches both the map overlay's paint and the sheet's legend as it changes, and that the details,
 * edit, share and close buttons each open the expected screen or dialog. The second test goes to
 * the drawer's routes list and back, stopping and restarting the map in the order Android uses,
 * then starts navigation from the sheet. Both tests poll with short sleeps while idling the main
 * looper, because the route and the sheet's text arrive asynchronously.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.lists.RouteListActivity;

import com.miberen.mapapp.ui.MapLegendView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.CursorPoint;
import unnamed.DbItemDialog;
import unnamed.EditNameDialogFragment;
import unnamed.GeoPoint4;
import unnamed.RouteBottomSheet;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteListMenu;
import unnamed.RouteOption;
import unnamed.RouteOverlay2;

/**
 * A tap on a shown route's start marker opens its sheet: its data, details, renaming, share and close.
 * The route style's width and icons (Colors and styles) show on the map and in the sheet's legend.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSheetTest {
    static void waitFor(TextView view, String text) throws InterruptedException {
        // At most 100 rounds of 20 ms, about 2 s. On timeout it returns without failing, so the
        // caller's own assertEquals reports the mismatch.
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            // Runs the work queued on the main looper, so that results posted there by background
            // work can reach the view between checks.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tapOnRouteShowsItsSheetAndItsButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static holder before getInstance, so that an instance left in this JVM by an
        // earlier test is not reused.
        RouteDatabase.holder.instance = null;
        // The two points are 0.01 degree of latitude apart on one meridian, about 1.11 km, which
        // is 0.69 mi and shows as 0.7 mi once rounded to one decimal.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.5, -73.6), new GeoPoint4(45.51, -73.6)));
        // The returned id is the one the map intent, the details intent and the share dialog are
        // all checked against.
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the width is stored before the activity is built and
        // reads it.
        sp.edit().putInt("pref_route_style_line_width_int", 9).commit();
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // A view intent carrying the saved id under routeIds, so the map opens with that route
        // shown.
        Intent start = new Intent(Intent.ACTION_VIEW).setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.route").putExtra("routeIds", new long[]{id});
        // visible() attaches the window, so the map view gets a real size; tapRouteStart needs
        // that size to draw and to hit the start marker.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        // Null here would mean no fragment was found under bottom_sheet_frag after the tap.
        Fragment sheet = tapRouteStart(map);
        assertTrue(sheet instanceof RouteBottomSheet);
        TextView name = sheet.requireView().findViewById(R.id.tv_name);
        // The name is filled in after the sheet appears, hence the wait before the assert.
        waitFor(name, "Canyon");
        assertEquals("Canyon", name.getText().toString());
        // 1.1 km in the app's default (imperial) units
        assertEquals("0.7 mi", ((TextView) sheet.requireView().findViewById(R.id.tv_distance)).getText().toString());

        RouteOverlay2 routes = map.getOverlayManager().routeOverlay;
        MapLegendView legend = sheet.requireView().findViewById(R.id.maplegendview);
        // Preference widths are multiplied by the display density, so at a density of 2 a width of
        // 9 would give an 18 px stroke.
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(9 * density, routes.strokePaint.getStrokeWidth(), 1e-3);
        assertEquals(9 * density, legend.getLineWidth(), 1e-3);
        // There is no idle between this commit and the asserts below, so the overlay and the
        // legend must pick up the new width as soon as the preference changes.
        sp.edit().putInt("pref_route_style_line_width_int", 11).putBoolean("pref_route_style_show_end_icon", false).commit();
        // A track style change that must leave the route paint alone: the next asserts still
        // expect 11, not 3.
        sp.edit().putInt("pref_track_style_line_width_int", 3).commit();
        assertEquals(11 * density, routes.strokePaint.getStrokeWidth(), 1e-3);
        assertEquals(11 * density, legend.getLineWidth(), 1e-3);
        // The start marker stays on, since it is the tap target; only the end icon was switched
        // off.
        assertTrue(routes.showStartMarker);
        assertFalse(routes.showEndMarker);

        sheet.requireView().findViewById(R.id.bt_details).performClick();
        // Robolectric only records started activities; this pops the recorded intent without
        // running anything.
        Intent details = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(P2PRouteDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        assertArrayEquals(new long[]{id}, details.getLongArrayExtra("routeIds"));
        // Building the details screen from the captured intent shows that the intent alone carries
        // enough to compute the same 0.7 mi length.
        P2PRouteDetailsFragmentActivity detailsScreen = Robolectric.buildActivity(P2PRouteDetailsFragmentActivity.class, details).setup().get();
        assertEquals("0.7 mi", ((TextView) detailsScreen.findViewById(R.id.tv_length)).getText().toString());

        sheet.requireView().findViewById(R.id.bt_edit).performClick();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogFragment rename = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(rename instanceof EditNameDialogFragment);
        AlertDialog dialog = (AlertDialog) rename.getDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Gorge");
        // The positive button saves the new name; the sheet shows it only after the save, hence
        // the wait that follows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(name, "Gorge");
        assertEquals("Gorge", name.getText().toString());

        sheet.requireView().findViewById(R.id.bt_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share dialog is looked up under the same "dialog" tag, and the cast fails if another
        // fragment is found there.
        DbItemDialog share = (DbItemDialog) map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(3, share.requireArguments().getInt("dbItemType"));
        assertArrayEquals(new long[]{id}, share.requireArguments().getLongArray("dbItemIDs"));

        sheet.requireView().findViewById(R.id.bt_close).performClick();
        ShadowLooper.idleMainLooper();
        // After close, no fragment is left under the sheet's tag.
        assertNull(map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
    }

    /** Drawer Routes > row > Show on map, the list closed: the route's Start route puts the navigation panel on that map. */
    @Test
    public void startRouteAfterTheRoutesListPutsTheNavigationPanelOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.5, -73.6), new GeoPoint4(45.51, -73.6)));
        ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        // Fine location is granted before the map is built, along with the same service and layer
        // setup as the first test.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Keeping the controllers lets the test drive each activity's lifecycle by hand below.
        ActivityController<NorthAmericaFMActivity> mapScreen = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().visible();
        NorthAmericaFMActivity map = mapScreen.get();
        // The helper's result is asserted, so a missing drawer entry fails here rather than later
        // on a null intent.
        assertTrue(MapTestSupport.clickDrawerEntry(map, R.string.routes));
        ActivityController<RouteListActivity> listScreen = Robolectric.buildActivity(RouteListActivity.class,
                Shadows.shadowOf(map).getNextStartedActivity()).setup();
        // The map is paused and stopped while the list covers it, as Android would do.
        mapScreen.pause().stop();
        RouteListActivity list = listScreen.get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.getRecyclerView();
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The long click starts the list's action mode, which the next line uses.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        // Calls the action mode's menu handler directly with an item of id 1, rather than
        // inflating and clicking a real menu.
        new RouteListMenu(list).onActionItemClicked(list.actionMode, new RoboMenuItem(1));
        listScreen.pause();
        // The list's result intent is delivered as a new intent, then the map restarts and resumes
        // while the list has only paused, the order Android follows when returning.
        mapScreen.newIntent(Shadows.shadowOf(list).getNextStartedActivity()).restart().resume();
        // Only after the map is back does the list stop and get destroyed.
        listScreen.stop().destroy();
        Fragment sheet = tapRouteStart(map);
        waitFor(sheet.requireView().findViewById(R.id.tv_name), "Canyon");
        sheet.requireView().findViewById(R.id.bt_start_route).performClick();
        ShadowLooper.idleMainLooper();
        // isAdded is checked on the fragment's instance, so a fragment that is missing makes this
        // line throw rather than return false.
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("frag_nav_sups_on_map").isAdded());
    }

    /** Once the route is on the map, a frame puts its markers on the screen and its start (45.5, -73.6) is tapped: the sheet shown. */
    private static Fragment tapRouteStart(NorthAmericaFMActivity map) throws InterruptedException {
        // Waits about 2 s at most for the overlay to exist and hold at least one route, and falls
        // through without failing if it never does.
        for (int i = 0; i < 100 && (map.getOverlayManager().routeOverlay == null || map.getOverlayManager().routeOverlay.routes.isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        // One draw into an offscreen bitmap places the overlay's markers on screen, which a tap
        // needs to hit them.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Converts the route's first point into the view's pixel coordinates, so the tap lands on
        // the start marker.
        CursorPoint p = view.toScreen(45.5, -73.6, new CursorPoint(), false);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same pixel 50 ms apart, sharing one down time, form a single
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Idling runs the tap's handling and the sheet's fragment transaction before the lookup.
        ShadowLooper.idleMainLooper();
        // Returns null if no sheet was added.
        return map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
    }
}
