/*
 * Starts RecoveryStartActivity and advances the main looper clock in two steps, 2 s then 1 s, on
 * either side of its wait. It checks that the notice shows and nothing has started before the wait
 * ends. Afterwards the app's start activity must have been launched with recovery_mode true, and
 * the activity must be finishing.
 */
package com.miberen.mapapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.MapAppStartActivity2;
import com.miberen.northamerica.free.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The recovery start shows its notice, then after 2.5 s restarts the app in recovery mode and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecoveryStartActivityTest {
    @Test
    public void restartsTheAppInRecoveryModeAfterTheWait() {
        Application app = RuntimeEnvironment.getApplication();
        RecoveryStartActivity a = Robolectric.buildActivity(RecoveryStartActivity.class,
                new Intent(app, RecoveryStartActivity.class)).setup().get();
        // At 2 s the wait has not yet ended.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The notice is looked up among the texts ComposeTestSupport.texts returns for the
        // activity.
        assertTrue(ComposeTestSupport.texts(a).contains(app.getString(R.string.recovery_start)));
        // peekNextStartedActivity leaves the started activity queue unchanged.
        assertNull(shadowOf(a).peekNextStartedActivity());

        // Three seconds in total, past the 2.5 s wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // getNextStartedActivity takes the intent off the queue.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MapAppStartActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("recovery_mode", false));
        assertTrue(a.isFinishing());
    }
}
