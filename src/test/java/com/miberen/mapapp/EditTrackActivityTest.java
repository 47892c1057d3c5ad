package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.TrackDatabase;
import unnamed.TrackInfo;

@RunWith(RobolectricTestRunner.class)
public class EditTrackActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    long storedTrack() {
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        Location l = new Location("gps");
        l.setLatitude(45.0);
        l.setLongitude(-110.0);
        db.recordLocation(l, 0f, 0f, null);
        return db.saveRecording(new TrackInfo(-1L, "Walk", "hiking", "old", -1.0, -1, -1, -1, 0L));
    }

    /** Name, description and activity are saved; save shows only after a change. */
    @Test
    public void editedFieldsAreSavedAfterAChange() {
        long id = storedTrack();
        ActivityController<EditTrackActivity> c = Robolectric.buildActivity(EditTrackActivity.class,
                new Intent(app, EditTrackActivity.class).putExtra("trackId", id)).setup();
        EditTrackActivity a = c.get();
        assertEquals("Walk", a.trackName.getText().toString());
        assertFalse(a.dirty);

        a.trackName.setText("  River walk ");
        a.trackDesc.setText("by the river");
        a.trackActivity.setText("running");
        assertTrue(a.dirty);
        a.onOptionsItemSelected(new RoboMenuItem(1609));

        assertTrue(a.isFinishing());
        TrackInfo saved = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).loadTrack(id);
        assertEquals("River walk", saved.name);
        assertEquals("by the river", saved.description);
        assertEquals("running", saved.activity);
    }

    /** An id of no stored track closes the screen. */
    @Test
    public void unknownTrackCloses() {
        EditTrackActivity a = Robolectric.buildActivity(EditTrackActivity.class,
                new Intent(app, EditTrackActivity.class).putExtra("trackId", 999L)).setup().get();
        assertTrue(a.isFinishing());
    }
}
