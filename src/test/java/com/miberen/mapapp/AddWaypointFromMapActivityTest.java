/*
 * Exercises the waypoint editor that is opened from the map. The "wp" extra carries a Waypoint,
 * and the fields start from it. The save button, or Save in the dialog that Back opens, writes the
 * waypoint to a WaypointStore that is rebuilt before each test. Tests change the name,
 * description, icon, folder and photo through the views, then read the stored row back with the
 * selection itemType=0.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.miberen.northamerica.free.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.FolderHelper;
import unnamed.Waypoint;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddWaypointFromMapActivityTest {
    private WaypointStore store;

    @Before
    public void reset() {
        // Dropping the held store makes getInstance open a fresh one, so each test starts with no
        // rows.
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savesNameDescriptionIconAndFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // The folder is inserted through the same store call as a waypoint, and the saved
        // waypoint's parentId must match the id it returns.
        long folder = store.insertWaypoint(FolderHelper.createFolder(app, "Camps"), false);
        Intent i = new Intent(app, AddWaypointFromMapActivity.class).putExtra("wp", new Waypoint(-1L, "001", 44.5, -109.5, false, 5000L, 14));
        AddWaypointFromMapActivity a = Robolectric.buildActivity(AddWaypointFromMapActivity.class, i).setup().get();
        // The name field starts with the name carried in the extra.
        assertEquals("001", ((EditText) a.findViewById(R.id.wp_name)).getText().toString());
        ((EditText) a.findViewById(R.id.wp_name)).setText("Lake camp");
        ((EditText) a.findViewById(R.id.wp_desc)).setText("Sandy beach");
        a.findViewById(R.id.bt_icon).performClick();
        ShadowLooper.idleMainLooper();
        // The icon chooser opens as a dialog fragment tagged "dialog", and its grid is a
        // RecyclerView.
        androidx.recyclerview.widget.RecyclerView grid = ((android.app.Dialog) ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()).findViewById(R.id.recyclerview);
        // The grid must be measured and laid out in the test, or it creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 500, 1000);
        // The icon tapped at adapter position 6 is checked below as the waypoint's sequence of 6.
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.iv_icon).performClick();
        ((Spinner) a.findViewById(R.id.spinner_folder)).setSelection(1);
        // Idling delivers the spinner's selection of position 1, the folder created above, before
        // the save.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.fab_save).performClick();
        // The assertions show that the first itemType=0 row is the edited waypoint, not the Camps
        // folder.
        Waypoint w = (Waypoint) store.readWaypoints("itemType=0", null, null, null).get(0);
        assertEquals("Lake camp", w.name);
        assertEquals("Sandy beach", w.description);
        assertEquals(6, w.sequence);
        assertEquals(folder, w.parentId);
        assertEquals(44.5, w.location.getLatitude(), 1e-9);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickedPhotoIsKeptInThePicturesFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.jpg");
        // Three bytes are enough for the check: the stored copy must also be 3 bytes long.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        Intent i = new Intent(app, AddWaypointFromMapActivity.class).putExtra("wp", new Waypoint(-1L, "001", 44.5, -109.5, false, 5000L, 14));
        AddWaypointFromMapActivity a = Robolectric.buildActivity(AddWaypointFromMapActivity.class, i).setup().get();
        // The photo button starts a picker for a result, and the shadow returns the picked file's
        // Uri as RESULT_OK.
        a.findViewById(R.id.bt_fab).performClick();
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        a.findViewById(R.id.fab_save).performClick();
        long id = ((Waypoint) store.readWaypoints("itemType=0", null, null, null).get(0)).id;
        // The photo record's localPath must lie directly in the app's external pictures directory,
        // so the picked file is copied there and not kept in the cache directory.
        java.io.File stored = new java.io.File(((unnamed.PhotoRecord) store.findPhotos(id).get(0)).localPath);
        assertEquals(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), stored.getParentFile());
        assertEquals(3, stored.length());
    }

    /** Back asks to save or discard; its Save stores the waypoint as entered. */
    @Test
    public void backAsksAndItsSaveStoresTheWaypoint() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(app, AddWaypointFromMapActivity.class).putExtra("wp", new Waypoint(-1L, "001", 44.5, -109.5, false, 5000L, 14));
        AddWaypointFromMapActivity a = Robolectric.buildActivity(AddWaypointFromMapActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.wp_name)).setText("Lake camp");
        // With a changed name, Back keeps the activity open and shows a dialog tagged "dialog".
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // Its positive button is the Save that stores the entered name and finishes the screen.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Lake camp", ((Waypoint) store.readWaypoints("itemType=0", null, null, null).get(0)).name);
        assertTrue(a.isFinishing());
    }

    @Test
    public void noWaypointExtraStoresNothing() {
        // Without the "wp" extra there is no waypoint to work on: setup must not throw, and
        // nothing is stored.
        Robolectric.buildActivity(AddWaypointFromMapActivity.class).setup();
        assertEquals(0, store.countWaypoints());
    }
}
