/*
 * Drives DbItemDialog's share button on Robolectric activities and checks the GPX files it writes.
 * Each test resets the database singleton it uses and stores data. It then passes the dialog an
 * item type with ids or temporary waypoints, shows it, and idles the main looper so its view
 * exists. Finally it clicks btShare and reads the file back from disk. The second test shows two
 * dialogs in turn under the same tag to check that the later share writes its own point.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbItemDialogTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Exporting a stored track as GPX (the first format offered) writes a file holding its points. */
    @Test
    public void exportWritesGpxWithThePoints() throws Exception {
        // Clearing the holder makes getInstance open a fresh TrackDatabase instead of one kept by
        // an earlier test.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        // Two fixes 0.001° apart and one second apart; the second fix's latitude 45.001 is what
        // the file is checked for.
        for (int i = 0; i < 2; i++) {
            Location l = new Location("gps");
            l.setLatitude(45.0 + i * 0.001);
            l.setLongitude(-110.0);
            l.setTime(1_700_000_000_000L + i * 1000);
            db.recordLocation(l, 0f, 0f, null);
        }
        // saveRecording turns the fixes recorded above into a stored track and returns the id the
        // dialog then loads.
        long id = db.saveRecording(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));

        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DbItemDialog d = new DbItemDialog();
        Bundle args = new Bundle();
        args.putBoolean("export_only", true);
        args.putInt("dbItemType", 2);
        args.putLongArray("dbItemIDs", new long[]{id});
        d.setArguments(args);
        d.show(a.getSupportFragmentManager(), "dialog");
        // The dialog builds its view and fills in the track name only when the looper runs, so
        // etName is read after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Walk", d.etName.getText().toString());
        d.requireView().findViewById(R.id.btShare).performClick();

        // The export lands in the tracks export directory, named after the track with a .gpx
        // extension.
        File gpx = new File(StorageDirs.getExportDir(app, "tracks"), "Walk.gpx");
        String text = new String(Files.readAllBytes(gpx.toPath()), "UTF-8");
        assertTrue(text.contains("lat=\"45.001"));
        assertTrue(text.contains("<trkpt"));
    }

    /**
     * A map point's Share (temporary waypoint) after a stored waypoint's Share on the same screen writes the map point,
     * not the waypoint shared before.
     */
    @Test
    public void sharedMapPointIsWrittenNotTheWaypointSharedBefore() throws Exception {
        // Reset so the waypoint goes into a fresh store rather than one left by another test.
        WaypointStore.holder.instance = null;
        long id = ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(new Waypoint("Spring", 45.25, -110.5, 1000L, -1), false);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle stored = new Bundle();
        stored.putInt("dbItemType", 0);
        stored.putLongArray("dbItemIDs", new long[]{id});
        Bundle point = new Bundle();
        point.putInt("dbItemType", 0);
        // tmpWPs carries a waypoint that is not stored, so this dialog has no ids to load.
        point.putParcelableArrayList("tmpWPs", new java.util.ArrayList<>(java.util.List.of(new Waypoint("Summit", 46.75, -111.5, 2000L, -1))));
        // Both dialogs use the tag "dialog" on the same activity, the stored waypoint first and
        // the map point second.
        for (Bundle args : new Bundle[]{stored, point}) {
            DbItemDialog d = new DbItemDialog();
            d.setArguments(args);
            d.show(a.getSupportFragmentManager(), "dialog");
            shadowOf(Looper.getMainLooper()).idle();
            d.requireView().findViewById(R.id.btShare).performClick();
            // Idling after the click lets posted share work finish before the next dialog is
            // shown.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Shared files go under files/shared and are named after the waypoint, so Summit.gpx
        // belongs to the second dialog.
        File gpx = new File(new File(app.getFilesDir(), "shared"), "Summit.gpx");
        String text = new String(Files.readAllBytes(gpx.toPath()), "UTF-8");
        assertTrue(text.contains("lat=\"46.75"));
        // 45.25 is the stored waypoint's latitude; finding it would mean the first share's data
        // was written again.
        assertFalse(text.contains("lat=\"45.25"));
    }
}
