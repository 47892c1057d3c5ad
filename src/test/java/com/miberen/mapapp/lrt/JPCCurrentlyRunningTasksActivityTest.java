package com.miberen.mapapp.lrt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPCCurrentlyRunningTasksActivityTest {

    /** With no task running, the screen says so. */
    @Test
    public void showsThatNoTaskRuns() {
        JPCCurrentlyRunningTasksActivity activity = Robolectric.buildActivity(JPCCurrentlyRunningTasksActivity.class).setup().get();
        activity.reload();
        assertEquals("No task is running.", activity.tvTask.getText().toString());
    }
}
