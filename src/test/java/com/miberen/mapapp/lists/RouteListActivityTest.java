/*
 * Drives the route list screen under Robolectric against a real RouteDatabase. Each test resets
 * the database singleton, stores one or two two-point routes and starts RouteListActivity. It then
 * lays out the RecyclerView by hand and acts on rows and on the selection menu, with RouteListMenu
 * carrying out the menu items and dialogs appearing under the fragment tag "dialog". Results are
 * checked in the database, the adapter's row count, exported files and started intents, and
 * ShadowLooper.idleMainLooper() follows each step so work posted to the main thread runs before
 * the next assertion.
 */
package com.miberen.mapapp.lists;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.DbItemDialog;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteListMenu;
import unnamed.RouteOption;
import unnamed.StorageDirs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteListActivityTest {
    /** The list shows the stored routes; a selected route is exported as GPX, then deleted after the question. */
    @Test
    public void listsRoutesExportsAndDeletesTheSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the held instance first keeps getInstance from handing back a database left
        // over from an earlier test.
        RouteDatabase.holder.instance = null;
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        // Two points, 45.0/-110.0 then 45.1/-109.9; the export and copy checks below look for
        // these exact latitudes.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        db.saveRoute(new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        // Ridge is saved after Canyon, so it is the newer route and must land at adapter position
        // 0.
        long ridge = db.saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));

        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        // Robolectric does not lay views out by itself; without measuring and laying out the list,
        // no rows are bound and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Ridge", ((TextView) first.itemView.findViewById(android.R.id.text1)).getText().toString());

        // A long press starts the selection action mode with this row selected; the menu items
        // below act on that selection.
        assertTrue(first.itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        assertNotNull(a.actionMode);
        RouteListMenu menu = new RouteListMenu(a);
        // Item 10 opens the export dialog; the idle lets the fragment transaction commit so the
        // dialog can be found by its tag.
        menu.onActionItemClicked(a.actionMode, new RoboMenuItem(10));
        ShadowLooper.idleMainLooper();
        DbItemDialog export = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        export.requireView().findViewById(R.id.btShare).performClick();
        // The file is named after the route, so the selected route "Ridge" is written to Ridge.gpx
        // in the routes export folder.
        String gpx = new String(Files.readAllBytes(new File(StorageDirs.getExportDir(app, "routes"), "Ridge.gpx").toPath()), "UTF-8");
        // The second point's latitude 45.1 must appear as a lat attribute, proving the route's
        // points were written.
        assertTrue(gpx, gpx.contains("lat=\"45.1"));

        // Item 2 asks before deleting, so the dialog must be showing and the row must still be
        // there until the answer comes.
        menu.onActionItemClicked(a.actionMode, new RoboMenuItem(2));
        ShadowLooper.idleMainLooper();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Calling the positive-button handler with the same request code 2 stands in for the user
        // confirming the question.
        a.onPositiveButtonClicked(2, null);
        ShadowLooper.idleMainLooper();
        assertNull(db.getRouteById(ridge));
        // Only Canyon is left, so the adapter must have shrunk from 2 rows to 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Long press > Edit > Edit on map sends the route to the map's editor; Copy asks, then stores the reversed copy. */
    @Test
    public void editOnMapAndCopyOfTheSelectedRoute() {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase.holder.instance = null;
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        long canyon = db.saveRoute(new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        // Item 202 sits in the submenu of item 42, and its title checks it is the "Edit on map"
        // entry.
        assertEquals("Edit on map", a.actionMode.getMenu().findItem(42).getSubMenu().findItem(202).getTitle().toString());

        RouteListMenu menu = new RouteListMenu(a);
        menu.onActionItemClicked(a.actionMode, a.actionMode.getMenu().findItem(202));
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // The map is told what to show through the "com.miberen.view.what" extra, and the route
        // ids travel separately as a long array.
        assertEquals("com.miberen.edit.route", started.getStringExtra("com.miberen.view.what"));
        assertArrayEquals(new long[]{canyon}, started.getLongArrayExtra("routeIds"));

        // Item 204 is Copy, which opens a check-box dialog rather than copying at once.
        menu.onActionItemClicked(a.actionMode, new RoboMenuItem(204));
        ShadowLooper.idleMainLooper();
        unnamed.CheckBoxDialogFragment copy = (unnamed.CheckBoxDialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // The box is checked before confirming; the assertion below expects the stored copy to
        // have its points in reverse order.
        copy.getCheckBox().setChecked(true);
        ((android.app.AlertDialog) copy.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The original plus the copy makes two routes.
        assertEquals(2, db.countRoutes());
        // Sorting by _id descending and limiting to one row returns the most recently inserted
        // route, which is the copy.
        RouteItem copied = (RouteItem) db.queryRoutes(null, "_id DESC", "1", null).get(0);
        // The original starts at 45.0 and ends at 45.1, so a reversed copy must start at 45.1.
        assertEquals(45.1, ((GeoPoint4) db.getRoutePoints(copied.id).get(0)).latitude, 1e-9);
    }

    /** Start route > Via saddle points follows the stored route from its start, as Normal does; a second tap stores nothing. */
    @Test
    public void startRouteViaSaddlePointsFollowsTheStoredRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // The route start reports to the tracking service, so a bound service is needed to check
        // routeId and routeState afterwards.
        com.miberen.mapapp.TrackingService service = com.miberen.mapapp.MapTestSupport.bindTrackingService(app);
        // Fine location is granted up front for the route start.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        RouteDatabase.holder.instance = null;
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        long canyon = db.saveRoute(new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        RouteListMenu menu = new RouteListMenu(a);
        // Tapping twice checks that a repeated start does not add a route: the count must stay at
        // 1 below.
        for (int tap = 0; tap < 2; tap++) {
            menu.onActionItemClicked(a.actionMode, new RoboMenuItem(201));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, db.countRoutes());
        // The service follows the stored route itself, and it starts at the first point, latitude
        // 45.0.
        assertEquals(canyon, service.binder.routeId);
        assertEquals(45.0, service.routeState.currentPoint.latitude, 1e-9);
    }

    /** With two routes selected, Start route offers neither Normal nor Via saddle points: each starts one route. */
    @Test
    public void twoSelectedRoutesOfferNoStart() {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase.holder.instance = null;
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        db.saveRoute(new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        db.saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        // With one row selected the item 201 start choice is visible; the checks after the second
        // selection expect it hidden.
        assertTrue(a.actionMode.getMenu().findItem(201).isVisible());
        // While the action mode is on, a plain tap adds the row to the selection instead of
        // opening details.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.performClick());
        ShadowLooper.idleMainLooper();
        // Both routes are now selected, so the view model holds two ids and both start entries,
        // 200 and 201, must be hidden.
        assertEquals(2, a.getViewModel().itemIds.size());
        assertFalse(a.actionMode.getMenu().findItem(200).isVisible());
        assertFalse(a.actionMode.getMenu().findItem(201).isVisible());
    }

    /** A plain tap on a route row opens the route details screen for that route. */
    @Test
    public void tapOnRouteRowStartsRouteDetails() {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        long canyon = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // With no selection mode running, a tap opens the details screen for the tapped route.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.P2PRouteDetailsFragmentActivity.class.getName(), started.getComponent().getClassName());
        // The details screen receives the route as a one-element id array.
        assertArrayEquals(new long[]{canyon}, started.getLongArrayExtra("routeIds"));
    }
}
