/*
 * Checks the screen that lists the running long task, which binds to LongRunningTaskService and
 * draws its state with Compose. Each test builds the service under Robolectric and registers its
 * binder for bindService, so the activity connects to that same instance. The second test starts a
 * task through the binder, feeds a progress report straight into the service, and presses the
 * screen's Cancel. waitFor polls the Compose texts while idling the main looper, because task
 * updates arrive from another thread.
 */
package com.miberen.mapapp.lrt;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPCCurrentlyRunningTasksActivityTest {

    /** With no task running, the screen says so. */
    @Test
    public void showsThatNoTaskRuns() {
        Application app = RuntimeEnvironment.getApplication();
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, LongRunningTaskService.class));
        // Any bindService call for LongRunningTaskService in this application now connects to this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LongRunningTaskService.class), binder);
        JPCCurrentlyRunningTasksActivity activity = Robolectric.buildActivity(JPCCurrentlyRunningTasksActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle the view model's source has connected to the service.
        assertTrue(activity.getViewModel().source.bound);
        assertTrue(texts(activity).contains("No task is running."));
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
        // The task reports its start once the screen lists it: the screen's reload clears the progress it
        // publishes with the task, and the indeterminate bar it then shows animates forever, so idle() would not return.
        LongRunningTaskServiceTest.WaitingTask task = new LongRunningTaskServiceTest.WaitingTask(activity, "c1") {
            @Override
            public void run() {
                try {
                    // Waits at most 500 rounds of 10 ms, about 5 s, for the screen to list this
                    // task before running the normal task body.
                    for (int i = 0; i < 500 && activity.getViewModel().resultState.getValue() != this; i++) {
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                // The parent run reports the start with a maximum of 10, then waits until it is
                // released or cancelled.
                super.run();
            }
        };
        ((ILongRunningTaskService) binder.queryLocalInterface(ILongRunningTaskService.DESCRIPTOR)).startTask(task);
        waitFor(() -> texts(activity).contains("Task c1"));
        Thread.sleep(1100); // the service passes on at most one progress report a second
        // 4 of a maximum of 10 must show as the text and as a bar at 4 / 10 = 0.4.
        service.updateProgress(task, 4, "4 of 10");
        waitFor(() -> texts(activity).contains("4 of 10") && progress(root(activity)) == 0.4f);

        click(root(activity), "Cancel");
        waitFor(() -> texts(activity).contains("No task is running."));
        // The screen's Cancel reaches the task through the service and sets its cancelled flag,
        // which ends its wait loop.
        assertTrue(task.cancelled);
        // With no task running, the Cancel button is gone from the screen.
        assertTrue(!texts(activity).contains("Cancel"));
    }




    /** The value of the first progress bar under node, or -1. */
    static float progress(SemanticsNode node) {
        // Searches depth-first: a node with progress bar info returns its current value, otherwise
        // each child is tried in order.
        ProgressBarRangeInfo info = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getProgressBarRangeInfo());
        if (info != null) {
            return info.getCurrent();
        }
        for (SemanticsNode child : node.getChildren()) {
            float p = progress(child);
            if (p != -1) {
                return p;
            }
        }
        return -1;
    }


    /**
     * Polls up to 500 times with 10 ms pauses, about 5 s, idling the main looper each round so
     * updates posted from other threads reach the screen, then fails if the condition still does
     * not hold.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
