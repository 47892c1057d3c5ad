/*
 * Starts the map the way a first launch would, with the tracking service bound, a stored layer and
 * a start location. It waits for the tutorial fragment, checks its first step and taps through
 * every step until the fragment is removed.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.ui.TutorialView;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import unnamed.GeoPoint4;
import unnamed.RegionState;

/** On the first start of the map the tutorial shows its steps; a tap on the last one closes it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void tutorialShowsItsStepsAndClosesAfterTheLast() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        // setup() runs create, start and resume, so the map is laid out and can post the tutorial.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        // the map posts the tutorial 1.5 s after its layout
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tutorial is a fragment found by the tag "frg_tut". It is null until the posted delay
        // has passed.
        Fragment tut = map.getSupportFragmentManager().findFragmentByTag("frg_tut");
        TutorialView view = (TutorialView) tut.requireView();
        // The first step is expected to show the map-start hint from the app's strings.
        assertEquals(map.getString(R.string.hint_map_start), ((RegionState) view.steps.get(0)).text);
        int steps = view.steps.size();
        assertTrue(steps > 2);
        // One ACTION_UP per step: each tap but the last moves on a step, and the last closes the
        // tutorial. With 5 steps, 5 taps. A fresh uptime is used for each event.
        for (int i = 0; i < steps; i++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // Runs the posted work that removes the fragment before the test looks for it again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("frg_tut"));
    }
}
