package com.miberen.mapapp.lrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.LongRunningTask;
import unnamed.TaskCallback2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LongRunningTaskServiceTest {

    /** A task that reports its start, then waits until it is released or cancelled. */
    static class WaitingTask extends LongRunningTask {
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch started = new CountDownLatch(1);

        WaitingTask(Activity activity, String id) {
            super(activity, id);
        }

        @Override
        public String getTitle(Context context) {
            return "Task " + id;
        }

        @Override
        public void run() {
            getService().startTask(this, 10);
            started.countDown();
            while (!cancelled && release.getCount() > 0) {
                try {
                    release.await(10, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            getService().finishTask(this, cancelled ? android.R.string.cancel : android.R.string.ok, true);
        }
    }

    final List<String> events = new CopyOnWriteArrayList<>();
    final CountDownLatch finished = new CountDownLatch(1);
    LongRunningTaskService service;
    ILongRunningTaskService tasks;
    Activity activity;

    @Before
    public void bind() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        IBinder binder = service.onBind(new Intent(activity, LongRunningTaskService.class));
        tasks = (ILongRunningTaskService) binder.queryLocalInterface(ILongRunningTaskService.DESCRIPTOR);
        tasks.registerCallback(new TaskCallback2() {
            final Binder self = new Binder();

            @Override
            public IBinder asBinder() {
                return self;
            }

            @Override
            public void onTaskAdded(LongRunningTask task) {
                events.add("added " + task.id);
            }

            @Override
            public void onProgress(String taskId, long progress, long max, CharSequence message) {
                events.add("progress " + taskId + " " + progress + "/" + max);
            }

            @Override
            public void onTaskFinished(String taskId, String message, boolean showAlert) {
                events.add("finished " + taskId + " " + message);
                finished.countDown();
            }
        });
    }

    @Test
    public void runsTaskReportsProgressAndCompletion() throws Exception {
        WaitingTask task = new WaitingTask(activity, "t1");
        assertEquals(1, tasks.startTask(task));
        assertTrue(task.started.await(5, TimeUnit.SECONDS));
        assertTrue(tasks.isRunning("t1"));
        assertEquals(task, tasks.getCurrentTask());

        task.release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals("added t1", events.get(0));
        assertEquals("progress t1 0/10", events.get(1));
        assertEquals("finished t1 OK", events.get(2));
        assertTrue(tasks.isIdle());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        Notification done = shown.get(shown.size() - 1);
        assertEquals("Task t1", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("OK", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void cancelStopsTheRunningTask() throws Exception {
        WaitingTask task = new WaitingTask(activity, "t2");
        tasks.startTask(task);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));

        assertFalse(tasks.cancelTask("other"));
        assertTrue(tasks.cancelTask("t2"));
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals("finished t2 Cancel", events.get(events.size() - 1));
        assertFalse(tasks.isRunning("t2"));
    }

    @Test
    public void stopActionOfTheNotificationCancelsTheTask() throws Exception {
        WaitingTask task = new WaitingTask(activity, "t3");
        tasks.startTask(task);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));

        service.sendBroadcast(new Intent("stop_Task").putExtra("task_id", "t3"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals("finished t3 Cancel", events.get(events.size() - 1));
    }

    @Test
    public void secondTaskIsRefusedWhileOneRuns() throws Exception {
        WaitingTask first = new WaitingTask(activity, "a");
        tasks.startTask(first);
        assertTrue(first.started.await(5, TimeUnit.SECONDS));

        assertFalse(tasks.isIdle());
        assertEquals(-2, tasks.startTask(new WaitingTask(activity, "b")));
        first.release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }
}
