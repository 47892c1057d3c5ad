/*
 * Drives the track list screen under Robolectric against a real TrackDatabase. The store helper
 * builds a two-point recording and saves it under a name, the activity is started, and layout
 * forces the RecyclerView to bind rows. Tests then use rows, the selection action mode and the
 * options menu, and check the database, the adapter, exported files and started intents.
 * TrackDatabase's held instance is cleared first in each test so it starts from a fresh database.
 */
package com.miberen.mapapp.lists;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DbItemDialog;
import unnamed.StorageDirs;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackListActivityTest {
    /**
     * JUnit creates a new test object for each test, so this field is read again for every test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores a track whose two points lie 0.001 degrees of latitude apart.
     */
    long store(TrackDatabase db, String name, double lat) {
        return store(db, name, lat, 0.001);
    }

    /**
     * Feeds two fixes, one second apart and step degrees north of each other, into the current
     * recording, then saves it under name and returns the new track id. Example: lat 45.0 with the
     * default step gives points at 45.0 and 45.001.
     */
    long store(TrackDatabase db, String name, double lat, double step) {
        for (int i = 0; i < 2; i++) {
            Location l = new Location("gps");
            l.setLatitude(lat + i * step);
            l.setLongitude(-110.0);
            l.setTime(1_700_000_000_000L + i * 1000);
            db.recordLocation(l, 0f, 0f, null);
        }
        return db.saveRecording(new TrackInfo(-1L, name, "hiking", "", -1.0, -1, -1, -1, 0L));
    }

    /** The list shows the stored tracks; a selected track is exported as GPX, then deleted after the question. */
    @Test
    public void listsTracksExportsAndDeletesTheSelected() throws Exception {
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        store(db, "Canyon", 44.0);
        // Ridge is stored second, so it is the newest track and must be listed first.
        long ridge = store(db, "Ridge", 45.0);

        TrackListActivity a = Robolectric.buildActivity(TrackListActivity.class, new Intent(app, TrackListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = layout(a);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Ridge", ((TextView) first.itemView.findViewById(android.R.id.text1)).getText().toString());

        assertTrue(first.itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        assertNotNull(a.actionMode);
        // performIdentifierAction runs item 10 through the action mode's own menu, which opens the
        // export dialog.
        assertTrue(a.actionMode.getMenu().performIdentifierAction(10, 0));
        ShadowLooper.idleMainLooper();
        DbItemDialog export = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        export.requireView().findViewById(R.id.btShare).performClick();
        String gpx = new String(Files.readAllBytes(new File(StorageDirs.getExportDir(app, "tracks"), "Ridge.gpx").toPath()), "UTF-8");
        // Ridge's second point is at 45.0 + 0.001, so the GPX must hold track points with
        // lat="45.001".
        assertTrue(gpx, gpx.contains("<trkpt") && gpx.contains("lat=\"45.001"));

        assertTrue(a.actionMode.getMenu().performIdentifierAction(2, 0));
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(db.loadTrack(ridge));
        // Deleting the selection also ends the selection mode, which clears actionMode.
        assertNull(a.actionMode);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The edit action on a selected stored track opens the track editor for that track. */
    @Test
    public void editActionStartsTheTrackEditor() {
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        long ridge = store(db, "Ridge", 45.0);
        TrackListActivity a = Robolectric.buildActivity(TrackListActivity.class, new Intent(app, TrackListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(layout(a).findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        // Item 4 is the edit action; it starts the editor straight away, so the intent can be read
        // without idling.
        assertTrue(a.actionMode.getMenu().performIdentifierAction(4, 0));
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.EditTrackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ridge, started.getLongExtra("trackId", -1L));
    }

    /** A plain tap on a track row opens the track details screen for that track. */
    @Test
    public void tapOnTrackRowStartsTrackDetails() {
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        long ridge = store(db, "Ridge", 45.0);
        TrackListActivity a = Robolectric.buildActivity(TrackListActivity.class, new Intent(app, TrackListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(layout(a).findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.TrackDetailsFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ridge, started.getLongExtra("trackId", -1L));
    }

    /**
     * Lays out the list at 480 by 800 so RecyclerView binds its rows; without this, view holder
     * lookups return null.
     */
    RecyclerView layout(TrackListActivity a) {
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Reads the title text of the row at position; the row must already be laid out.
     */
    String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(android.R.id.text1)).getText().toString();
    }

    /** The length order puts the longest track first; moving the selection into a folder leaves the folder at the top level. */
    @Test
    public void sortsByLengthAndMovesIntoAFolder() {
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        // Long's points are 0.01 degrees apart, about 1.1 km, against 0.001 degrees, about 110 m,
        // for Short, so Long sorts first by length.
        long longId = store(db, "Long", 45.0, 0.01);
        store(db, "Short", 44.0, 0.001);
        // The folder is created after both tracks, yet it heads the list below, ahead of the
        // tracks.
        long folder = db.createFolder(app, "Trips", null, -1L);

        TrackListActivity a = Robolectric.buildActivity(TrackListActivity.class, new Intent(app, TrackListActivity.class)).setup().get();
        // Options item 135 switches the list to the length order.
        a.onOptionsItemSelected(new RoboMenuItem(135));
        ShadowLooper.idleMainLooper();
        RecyclerView list = layout(a);
        assertEquals("Trips", name(list, 0));
        assertEquals("Long", name(list, 1));
        assertEquals("Short", name(list, 2));

        // Adding the id straight to the view model's selection stands in for a long press on the
        // Long row.
        a.getTracksViewModel().itemIds.add(longId);
        a.moveSelectedToFolder(folder);
        ShadowLooper.idleMainLooper();
        list = layout(a);
        // Long has gone into Trips, leaving only Trips and Short at the top level.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(folder, db.loadTrack(longId).parentId);
    }
}
