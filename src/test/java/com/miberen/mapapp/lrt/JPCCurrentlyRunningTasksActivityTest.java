package com.miberen.mapapp.lrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPCCurrentlyRunningTasksActivityTest {

    /** With no task running, the screen says so. */
    @Test
    public void showsThatNoTaskRuns() {
        Application app = RuntimeEnvironment.getApplication();
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, LongRunningTaskService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LongRunningTaskService.class), binder);
        JPCCurrentlyRunningTasksActivity activity = Robolectric.buildActivity(JPCCurrentlyRunningTasksActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.source.bound);
        assertEquals("No task is running.", activity.tvTask.getText().toString());
    }

    /** A task started while the screen is open shows with its progress, and the screen's cancel stops it. */
    @Test
    public void showsRunningTaskWithProgressAndCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, LongRunningTaskService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LongRunningTaskService.class), binder);
        JPCCurrentlyRunningTasksActivity activity = Robolectric.buildActivity(JPCCurrentlyRunningTasksActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LongRunningTaskServiceTest.WaitingTask task = new LongRunningTaskServiceTest.WaitingTask(activity, "c1");
        ((ILongRunningTaskService) binder.queryLocalInterface(ILongRunningTaskService.DESCRIPTOR)).startTask(task);
        waitFor(() -> activity.progressBar.getMax() == 10 && "Task c1".equals(activity.tvTask.getText().toString()));
        assertEquals(activity.getString(com.miberen.northamerica.free.R.string.loading_please_wait), activity.tvProgress.getText().toString());

        activity.cancelButton.performClick();
        waitFor(() -> "No task is running.".equals(activity.tvTask.getText().toString()));
        assertTrue(task.cancelled);
        assertEquals(android.view.View.GONE, activity.cancelButton.getVisibility());
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
