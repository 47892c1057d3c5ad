/*
 * Drives the waypoint list screen under Robolectric against a real WaypointStore that holds one
 * folder, "Camps", and two loose waypoints, "Lake" and "Pass", all at the top level. Each test
 * selects everything through the options menu and runs one action of the selection mode. It then
 * checks the export dialog's file, the map started with the selection, a rename, or a move and
 * delete. The title of the selection mode counts only waypoints, not folders, which the select
 * helper checks on every call.
 */
package com.miberen.mapapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CursorPoint;
import unnamed.DbItemDialog;
import unnamed.FolderHelper;
import unnamed.StorageDirs;
import unnamed.Waypoint;
import unnamed.WaypointStore;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaypointListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WaypointStore store;
    private long folder;
    private WaypointListActivity a;

    @Before
    public void storeAndOpen() {
        // Clearing the held store keeps a store from an earlier test out of this one.
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(app);
        // The folder is stored through insertWaypoint, and its id is kept for the rename and move
        // checks.
        folder = store.insertWaypoint(FolderHelper.createFolder(app, "Camps"), false);
        store.insertWaypoint(new Waypoint("Lake", 45.0, -110.0, 1000L, -1), false);
        // 6.2 km north of Lake: taller than the map fitted at 29.76 N (where the map was last) at zoom 13
        store.insertWaypoint(new Waypoint("Pass", 45.056, -110.0, 2000L, -1), false);
        // The list opens with three top-level rows: the folder and the two waypoints.
        a = Robolectric.buildActivity(WaypointListActivity.class).setup().get();
    }

    /** Select all (the top level's folders and loose waypoints), then an action of the selection mode. */
    private void selectAllAnd(int waypoints, int action) {
        // Item 101 selects every top-level row, folders included.
        a.onOptionsItemSelected(new RoboMenuItem(101));
        // The title counts only waypoints: with Camps, Lake and Pass selected it reads 2, and once
        // both sit inside the folder it reads 0.
        assertEquals(app.getResources().getQuantityString(R.plurals.waypoints, waypoints, waypoints), a.actionMode.getTitle());
        assertTrue(a.actionMode.getMenu().performIdentifierAction(action, 0));
        // Runs the work the action posted, such as showing a dialog or reloading the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsWaypointsAndExportsTheSelectionAsGpx() throws Exception {
        assertEquals(3, a.getRecyclerView().getAdapter().getItemCount());
        // Item 10 opens the export dialog; the name typed below becomes the file name, Trip.gpx.
        selectAllAnd(2, 10);
        DbItemDialog d = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        d.etName.setText("Trip");
        d.requireView().findViewById(R.id.btShare).performClick();
        File gpx = new File(StorageDirs.getExportDir(app, "waypoints"), "Trip.gpx");
        String text = new String(Files.readAllBytes(gpx.toPath()), "UTF-8");
        assertTrue(text.contains("Lake") && text.contains("Pass"));
    }

    /** The KML row of the export dialog writes each waypoint as a placemark with its data (uuid, date) and point. */
    @Test
    public void exportsTheSelectionAsKml() throws Exception {
        selectAllAnd(2, 10);
        DbItemDialog d = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        d.etName.setText("Trip");
        // The format choices are a RecyclerView inside the dialog; it is laid out here so its rows
        // are bound and can be clicked.
        androidx.recyclerview.widget.RecyclerView formats = d.requireView().findViewById(R.id.recyclerview);
        formats.measure(0, 0);
        formats.layout(0, 0, 480, 800);
        // the rows are GPX, KML, KMZ, CSV
        formats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton).performClick();
        d.requireView().findViewById(R.id.btShare).performClick();
        String kml = new String(Files.readAllBytes(new File(StorageDirs.getExportDir(app, "waypoints"), "Trip.kml").toPath()), "UTF-8");
        // Splitting on the tag gives one piece more than there are placemarks, so 2 means Lake and
        // Pass only, with no placemark for the folder.
        assertEquals(kml, 2, kml.split("<Placemark>").length - 1);
        assertTrue(kml, kml.contains("<name>Lake</name>") && kml.contains("<Data name=\"uuid\">") && kml.contains("<Data name=\"Date\">"));
        // KML writes coordinates as longitude,latitude,altitude, so Lake appears as -110.0,45.0
        // followed by its altitude.
        assertTrue(kml, kml.contains("-110.0,45.0,"));
    }

    /** The map opens with both selected waypoints on screen, though it was last far south of them (29.76 N). */
    @Test
    public void showOnMapOpensTheMapWithTheSelectedWaypoints() throws Exception {
        // Item 1 shows the selection on the map by starting another activity.
        selectAllAnd(2, 1);
        Intent onMap = shadowOf(a).getNextStartedActivity();
        assertEquals("com.miberen.view.wpoints_ids", onMap.getStringExtra("com.miberen.view.what"));
        assertEquals(2, onMap.getLongArrayExtra("wps_ids").length);
        for (long id : onMap.getLongArrayExtra("wps_ids")) {
            // Only the two top-level waypoints are sent: no folder and nothing from inside one.
            assertTrue(store.getWaypoint(id).parentId == -1L && !store.getWaypoint(id).isFolder);
        }
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("map.lat", 29_760_000).putInt("map.lon", -95_370_000).commit();
        // The activity named in the intent is built with that intent; visible() gives the map view
        // a real size, which the bounds check needs.
        android.app.Activity map = Robolectric.buildActivity(Class.forName(onMap.getComponent().getClassName()).asSubclass(android.app.Activity.class), onMap).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        for (long id : onMap.getLongArrayExtra("wps_ids")) {
            Waypoint w = store.getWaypoint(id);
            // Each waypoint is turned into screen coordinates and must fall within the view's
            // width and height, so the map must have moved and zoomed to fit both.
            CursorPoint s = view.toScreen(w.location.getLatitude(), w.location.getLongitude(), new CursorPoint(), true);
            assertTrue("zoom " + view.getZoomLevel() + ": " + w.name + " at " + s.x + "," + s.y, s.x >= 0 && s.x <= view.getWidth() && s.y >= 0 && s.y <= view.getHeight());
        }
        // Stops the map's tile threads so they do not keep running after the test.
        MapTestSupport.stopTileThreads(view);
    }

    @Test
    public void editNameRenamesTheSelectedFolder() {
        // Item 5 opens a name dialog, and the new name lands on the selected folder.
        selectAllAnd(2, 5);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dlg.findViewById(R.id.et_name)).setText("Lake camps");
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lake camps", store.getWaypoint(folder).name);
    }

    @Test
    public void movesTheSelectionToAFolderAndDeletesTheFolder() {
        // Item 3 opens a list of folders to move the selection into.
        selectAllAnd(2, 3);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals("Camps", folders.getAdapter().getItem(0).toString());
        // Choosing Camps moves Lake and Pass inside it, so only the folder row stays at the top
        // level.
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.getRecyclerView().getAdapter().getItemCount());
        assertEquals(folder, ((Waypoint) store.readWaypoints("name='Lake'", null, null, null).get(0)).parentId);

        // the folder goes with the waypoints in it
        selectAllAnd(0, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted delete and list reload before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the folder removed the two waypoints inside it as well, so nothing is left in
        // the store.
        assertEquals(0, store.countWaypoints());
        assertEquals(0, a.getRecyclerView().getAdapter().getItemCount());
    }
}
