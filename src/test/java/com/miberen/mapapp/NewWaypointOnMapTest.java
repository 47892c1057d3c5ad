/*
 * Opens the map activity at 45.5, -73.6 with a reset waypoint store and checks that a waypoint
 * made from each of the map's entry points shows in its point overlay. The map's own dialog adds
 * the point while the map stays resumed. The edit, long-press add and coordinates screens are
 * built as separate activities while the map's controller is paused, and the point must show after
 * resume. shownNames reads overlay index 2 as the PointOverlay, so every assertion rests on that
 * index.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;
import unnamed.PointOverlay;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/** A waypoint added from the map (its dialog, the add screen, the coordinates screen) shows on the map. */
@RunWith(RobolectricTestRunner.class)
public class NewWaypointOnMapTest {
    /**
     * Kept so tests can pause and resume the map around another screen.
     */
    private ActivityController<NorthAmericaFMActivity> controller;
    private NorthAmericaFMActivity map;

    @Before
    public void openMap() {
        Application app = RuntimeEnvironment.getApplication();
        // Reset so this test does not start with the store instance an earlier test left.
        WaypointStore.holder.instance = null;
        MapTestSupport.bindTrackingService(app);
        // The tile layer is stored before the activity is built so the map opens with it.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        // visible() attaches the window so the dialogs and bottom sheet the tests click are laid
        // out.
        controller = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible();
        map = controller.get();
        // Runs the work the map posted while starting.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the names in the overlay's order; the tests compare them with single-item lists.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (Waypoint wp : ((PointOverlay) map.overlayManager.getOverlay(2)).points) {
            names.add(wp.name);
        }
        return names;
    }

    /** The map menu's Add waypoint, then the given item of its action mode. */
    private void addWaypointItem(int item) {
        // Opens the add-waypoint action mode; each idle lets the menu, then the chosen item's
        // effect, finish.
        map.onOptionsItemSelected(new RoboMenuItem(35));
        ShadowLooper.idleMainLooper();
        // performIdentifierAction returns false when the id is not in the action mode's menu, so a
        // wrong id fails here.
        assertTrue(map.actionModeController.addWaypointActionMode.getMenu().performIdentifierAction(item, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMapDialogsWaypointShowsAtOnce() {
        addWaypointItem(101);
        // The dialog comes from a DialogFragment tagged dialog.
        AlertDialog dlg = (AlertDialog) ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) dlg.findViewById(R.id.wp_name)).setText("Lake camp");
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Checked with no pause and resume, so the overlay must update while the map stays in
        // front.
        assertEquals(List.of("Lake camp"), shownNames());
    }

    @Test
    public void anEditedWaypointShowsItsNewNameWhenTheMapResumes() {
        // Reuses the dialog test to put one waypoint, Lake camp, on the map first.
        theMapDialogsWaypointShowsAtOnce();
        long id = ((PointOverlay) map.overlayManager.getOverlay(2)).points.get(0).id;
        // Paused before the edit screen is built, as when that screen covers the map.
        controller.pause();

        Intent edit = new Intent(map, EditWaypointActivity.class).putExtra("wpId", id);
        EditWaypointActivity screen = Robolectric.buildActivity(EditWaypointActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.wp_name)).setText("Beach camp");
        screen.onOptionsItemSelected(new RoboMenuItem(unnamed.BaseEditActivity.ACTION_SAVE));
        // Resume alone must bring the overlay's name up to date.
        controller.resume();
        assertEquals(List.of("Beach camp"), shownNames());
    }

    @Test
    public void theAddScreensWaypointShowsWhenTheMapResumes() {
        // The long press opens the bottom sheet whose save button starts the add screen.
        MapTestSupport.longPressMapCentre(map);
        map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag").requireView().findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        // The intent the map started is used to build the add screen.
        Intent add = Shadows.shadowOf(map).getNextStartedActivity();
        controller.pause();

        AddWaypointFromMapActivity screen = Robolectric.buildActivity(AddWaypointFromMapActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.wp_name)).setText("Beaver pond");
        screen.findViewById(R.id.fab_save).performClick();
        controller.resume();
        assertEquals(List.of("Beaver pond"), shownNames());
    }

    @Test
    public void theCoordinatesScreensWaypointShowsWhenTheMapResumes() throws Exception {
        // Item 102 starts the coordinates screen instead of a dialog.
        addWaypointItem(102);
        Intent coords = Shadows.shadowOf(map).getNextStartedActivity();
        controller.pause();

        AddWaypointFromCoordinatesActivity screen = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class, coords).setup().get();
        // the map centre comes filled in: parse, then the same button opens the name dialog
        screen.findViewById(R.id.bt_parse).performClick();
        // Parsing finishes asynchronously; waits up to 300 rounds of 10 ms for the button to be
        // selected, which marks the parse done.
        for (int n = 0; n < 300 && !screen.parseButton.isSelected(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        screen.findViewById(R.id.bt_parse).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment named = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        ((androidx.appcompat.app.AlertDialog) named.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving also finishes later; the screen finishes once the waypoint is stored.
        for (int n = 0; n < 300 && !screen.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        controller.resume();
        assertEquals(1, shownNames().size());
        // Example: the start location's 45.5, filled in as the map centre, is what was saved,
        // within 0.01 degrees.
        assertEquals(45.5, ((PointOverlay) map.overlayManager.getOverlay(2)).points.get(0).location.getLatitude(), 0.01);
    }
}
