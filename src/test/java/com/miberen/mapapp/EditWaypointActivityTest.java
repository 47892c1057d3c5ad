/*
 * Resets the WaypointStore before each test and inserts one waypoint named "Old", whose id the
 * tests open in the edit screen. The tests cover saving trimmed edits, closing on an unknown id, a
 * photo that is picked and then removed, and a linked photo that opens the viewer. After each
 * test, the file-provider roots used for photos are forgotten.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import com.miberen.northamerica.free.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import unnamed.BaseEditActivity;
import unnamed.Waypoint;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditWaypointActivityTest {
    private WaypointStore store;
    private long id;

    @Before
    public void storeOne() {
        // A null holder makes getInstance create a new store, so every test starts with only the
        // one waypoint inserted below.
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(RuntimeEnvironment.getApplication());
        id = store.insertWaypoint(new Waypoint(-1L, "Old", 45, -110, false, 1000L, 12), false);
    }

    @org.junit.After
    public void forgetPhotoRoots() throws Exception {
        // Runs after every test, so roots registered while picking or viewing a photo do not carry
        // over into the next test.
        MapTestSupport.forgetFileProviderRoots();
    }

    private EditWaypointActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditWaypointActivity.class).putExtra("wpId", id);
        return Robolectric.buildActivity(EditWaypointActivity.class, i).setup().get();
    }

    @Test
    public void saveWritesNameAndDescription() {
        EditWaypointActivity a = open();
        ((EditText) a.findViewById(R.id.wp_name)).setText("  New name ");
        ((EditText) a.findViewById(R.id.wp_desc)).setText("By the creek");
        assertTrue(a.modified);
        a.onOptionsItemSelected(new RoboMenuItem(BaseEditActivity.ACTION_SAVE));
        Waypoint w = store.getWaypoint(id);
        assertEquals("New name", w.name);
        assertEquals("By the creek", w.description);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownWaypointClosesTheScreen() {
        // Only one waypoint exists in the fresh store, so id 9999 matches none and the screen
        // finishes while opening.
        id = 9999;
        assertTrue(open().isFinishing());
    }

    /** A photo picked and then removed is not linked to the waypoint by Save. */
    @Test
    public void pickedPhotoRemovedBeforeSaveIsNotLinked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picked = new File(app.getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        EditWaypointActivity a = open();
        // The button starts an activity for a result. The picked file's Uri is then delivered as
        // that result with RESULT_OK.
        a.findViewById(R.id.bt_fab).performClick();
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // Item 234 is handled and shows a confirmation dialog under the tag "dialog". Its positive
        // button confirms the removal.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(234)));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        a.onOptionsItemSelected(new RoboMenuItem(BaseEditActivity.ACTION_SAVE));
        // After the removal is confirmed, Save links no photo to the waypoint.
        assertTrue(store.findPhotos(id).isEmpty());
    }

    @Test
    public void linkedPhotoOpensInPhotoViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in the app's external pictures directory, with a name prefixed by the
        // waypoint id.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + "_p.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8x8 PNG is written so the viewer has an image to decode and can set a
            // drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.savePhoto(id, photo);
        EditWaypointActivity a = open();
        // Tapping the thumbnail starts the viewer with the waypoint's name as the "title" extra.
        // The viewer is then built from that same intent.
        a.findViewById(R.id.iv_photo_thumb).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Old", started.getStringExtra("title"));
        ViewPhotoActivity v = Robolectric.buildActivity(ViewPhotoActivity.class, started).setup().get();
        assertEquals("Old", v.getSupportActionBar().getTitle());
        assertNotNull(v.imageView.getDrawable());
    }
}
