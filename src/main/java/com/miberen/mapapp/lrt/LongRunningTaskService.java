/*
 * A bound service that reports the progress of LongRunningTask objects in two ways: through an
 * ongoing notification with the fixed id 1234, and through TaskCallback2 listeners held in
 * callbacks. startTask records each task's max and indeterminate flag and then calls
 * updateProgress. updateProgress throttles itself to one accepted call per second, posts a
 * determinate or indeterminate notification, and broadcasts onProgress. finishTask cancels the
 * ongoing notification and posts a dismissible result under an incrementing id. It then broadcasts
 * onTaskFinished and calls stopSelf when bindCount is zero. The notification's stop action sends
 * the "stop_Task" broadcast that the receiver registered in onCreate listens for.
 */
package com.miberen.mapapp.lrt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import androidx.core.app.NotificationCompat;

import com.miberen.northamerica.free.R;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityTaskHelper;
import unnamed.DispatchingReceiver;
import unnamed.LongRunningTask;
import unnamed.TaskCallback2;
import unnamed.TaskServiceStub;
import unnamed.TaskState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Service to execute long running tasks in the background.
 *
 */
public final class LongRunningTaskService extends Service {

    /**
     * Every onBind returns this same binder.
     */
    public final TaskServiceStub binder = new TaskServiceStub(this);
    /**
     * Set in onCreate; onDestroy throws UninitializedPropertyAccessException if it is still null.
     */
    public ExecutorService execService;
    /**
     * Listeners for progress, finish and add events. Each broadcast is wrapped in
     * synchronized(callbacks) because RemoteCallbackList does not allow a second beginBroadcast
     * before finishBroadcast.
     */
    public final RemoteCallbackList callbacks = new RemoteCallbackList();
    /**
     * Incremented in onBind and decremented in onUnbind; finishTask stops the service only when it
     * is zero.
     */
    public int bindCount;

    /**
     * Makes createNotificationBuilder create the "lr_tasks" channel only once per service
     * instance.
     */
    public boolean channelCreated;

    /**
     * Handles the "stop_Task" broadcasts that addStopAction's PendingIntent sends.
     */
    public DispatchingReceiver stopReceiver;

    /**
     * These three maps are keyed by task id and hold the indeterminate flag, the max and the last
     * progress each task reported.
     */
    public final HashMap indeterminateByTask = new HashMap();
    public final HashMap maxByTask = new HashMap();
    public final HashMap lastProgressByTask = new HashMap();

    @Override
    public final IBinder onBind(Intent intent) {
        bindCount++;
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        execService = executor;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stop_Task");

        stopReceiver = new DispatchingReceiver(this, (byte) 5);
        // On API 33 and later the receiver is registered as not exported, so it only gets
        // broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, intentFilter);
        }
    }

    /**
     * Called once the service is no longer needed.
     */
    @Override
    public final void onDestroy() {
        DispatchingReceiver dispatchingReceiver = this.stopReceiver;
        if (dispatchingReceiver != null) {
            unregisterReceiver(dispatchingReceiver);
        }
        ExecutorService executorService = this.execService;
        if (executorService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("execService");
            throw null;
        }
        executorService.shutdown();

        // Only the ongoing progress notification is cancelled; completion notifications posted by
        // finishTask under other ids stay.
        Object systemService = getSystemService("notification");
        ((NotificationManager) systemService).cancel(1234);

        super.onDestroy();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        this.bindCount--;
        return super.onUnbind(intent);
    }

    public final void startTask(LongRunningTask task, long max) {
        boolean indeterminate;

        String taskId = task.id;
        // A max of -1 means the total is unknown. For example, startTask(task, -1) stores
        // indeterminate = true and max = -1, so updateProgress takes the message branch.
        if (max == -1) {
            indeterminate = true;
        } else {
            indeterminate = false;
        }
        this.indeterminateByTask.put(taskId, Boolean.valueOf(indeterminate));
        this.maxByTask.put(taskId, Long.valueOf(max));

        String string = getString(R.string.loading_please_wait);
        // Goes through the same one-second throttle, so this first update is dropped if another
        // update was accepted less than a second earlier.
        updateProgress(task, 0, string);
    }

    public final void updateProgress(LongRunningTask task, long progress, CharSequence message) {
        message.toString();

        long timeStamp = System.currentTimeMillis();
        // lastProgressTime is shared across all tasks, and a throttled call returns before any
        // notification, lastProgressByTask write or broadcast. For example, after an update
        // accepted at t = 0, a call at t = 600 ms is ignored entirely.
        if (timeStamp - lastProgressTime < 1000) return;

        long maxProgress;
        String id = task.id;
        Long current = (Long) this.maxByTask.get(id);
        long currValue;
        // Falls back to 100 when no max was recorded, for example when the task never went through
        // startTask.
        if (current != null) {
            currValue = current.longValue();
        } else {
            currValue = 100;
        }
        maxProgress = currValue;
        // The determinate branch needs a recorded max and a flag that is not true. For example,
        // max 500 and progress 120 give the text "120 / 500" and a bar at 120 of 500.
        if (this.maxByTask.containsKey(id) && !Boolean.TRUE.equals(this.indeterminateByTask.get(id))) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastNotifyTime >= 1000) {
                NotificationCompat.Builder n = createNotificationBuilder();
                n.setSmallIcon(R.mipmap.icon);
                Context applicationContext = getApplicationContext();
                n.setContentTitle(task.getTitle(applicationContext));
                n.setContentText(progress + " / " + maxProgress);
                n.setOngoing(true);
                n.setOnlyAlertOnce(true);
                n.setProgress((int) maxProgress, (int) progress, false);
                // setContentIntent also builds the notification and posts it under id 1234.
                setContentIntent(task, n);
                addStopAction(n, task.id);
                this.lastNotifyTime = currentTimeMillis;
            }
        } else if (!StringsKt.isBlank(message)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - this.lastNotifyTime >= 1000) {
                NotificationCompat.Builder builder = createNotificationBuilder();
                builder.setSmallIcon(R.mipmap.icon);
                Context applicationContext2 = getApplicationContext();
                builder.setContentTitle(task.getTitle(applicationContext2));
                builder.setContentText(message);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                // A max of 1, progress 0 and indeterminate true make the bar show an animated,
                // indeterminate state.
                builder.setProgress(1, 0, true);
                setContentIntent(task, builder);
                addStopAction(builder, task.id);
                this.lastNotifyTime = currentTimeMillis2;
            }
        }
        this.lastProgressByTask.put(id, progress);

        // An exception from one listener is swallowed so the rest still receive the update, and
        // finishBroadcast always runs in the finally block.
        synchronized (this.callbacks) {
            try {
                int count = this.callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        Object broadcastItem = this.callbacks.getBroadcastItem(i);
                        ((TaskCallback2) broadcastItem).onProgress(id, progress, maxProgress, message);
                    } catch (Exception unused) {
                    }
                }
            } finally {
                this.callbacks.finishBroadcast();
            }
        }
        // Updated only for calls that pass the throttle, so a dropped call does not push the next
        // window back.
        lastProgressTime = timeStamp;
    }

    public final void finishTask(LongRunningTask task, int msgResId, boolean showAlert) {
        String string = getString(msgResId);
        task.state = TaskState.Finished;

        Object systemService = getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) systemService;
        // Clears the ongoing progress notification before the auto-cancelling result notification
        // is posted.
        notificationManager.cancel(1234);

        NotificationCompat.Builder bldr = new NotificationCompat.Builder(this, "lr_tasks");
        bldr.setSmallIcon(R.mipmap.icon);
        Context applicationContext = getApplicationContext();
        bldr.setContentTitle(task.getTitle(applicationContext));
        bldr.setContentText(string);

        PendingIntent pendingIntent = task.pendingIntent;
        if (pendingIntent == null) {
            // Without a task PendingIntent, this builds a back stack with the activity's parents
            // and an intent to the task's activity, created from task.context.
            Intent intent = new Intent(task.context, task.activityClass);
            TaskStackBuilder create = TaskStackBuilder.create(getApplicationContext());
            create.addParentStack(task.activityClass);
            create.addNextIntent(intent);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, the same flags used in setContentIntent.
            bldr.setContentIntent(create.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            bldr.setContentIntent(pendingIntent);
        }

        bldr.setAutoCancel(true);
        // The pre-increment makes the first completion use id 1 and the next id 2, so each
        // finished task keeps its own notification.
        notificationManager.notify(++notificationId, bldr.build());

        synchronized (this.callbacks) {
            try {
                int count = this.callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        Object broadcastItem = this.callbacks.getBroadcastItem(i);
                        ((TaskCallback2) broadcastItem).onTaskFinished(task.id, string, showAlert);
                    } catch (Exception unused) {
                    }
                }
            } finally {
                this.callbacks.finishBroadcast();
            }
        }
        // Cleared here and set to true in broadcastTask.
        ActivityTaskHelper.sharedFlag = false;
        // While any client is still bound, the service does not stop itself here.
        if (this.bindCount == 0) {
            stopSelf();
        }
    }

    /**
     * Add an cancel-action to the given [bldr] for the given [taskId]
     */
    public final void addStopAction(NotificationCompat.Builder bldr, String taskId) {
        String string = getString(R.string.stop);
        // The action and the task_id extra match the IntentFilter that onCreate registers.
        Intent intent = new Intent().setAction("stop_Task").putExtra("task_id", taskId);
        // Every stop action uses request code -1 and the same action, so they resolve to one
        // PendingIntent. FLAG_UPDATE_CURRENT makes the most recent task_id replace earlier ones.
        PendingIntent broadcast = PendingIntent.getBroadcast(getApplicationContext(), -1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        bldr.addAction(R.drawable.notif_icon_jk_stop, string, broadcast);
    }

    /**
     * Announces a new task to listeners and sets ActivityTaskHelper.sharedFlag, which finishTask
     * clears again.
     */
    public final void broadcastTask(LongRunningTask task) {
        synchronized (this.callbacks) {
            try {
                int count = this.callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        Object broadcastItem = this.callbacks.getBroadcastItem(i);
                        ((TaskCallback2) broadcastItem).onTaskAdded(task);
                    } catch (Exception unused) {
                    }
                }
            } finally {
                this.callbacks.finishBroadcast();
            }
        }
        ActivityTaskHelper.sharedFlag = true;
    }

    public final void setContentIntent(LongRunningTask task, NotificationCompat.Builder bldr) {
        Intent intent = new Intent(this, task.activityClass);
        PendingIntent pendingIntent = task.pendingIntent;
        // A task's own PendingIntent takes priority over the back stack built from its
        // activityClass.
        if (pendingIntent != null) {
            bldr.setContentIntent(pendingIntent);
        } else {
            TaskStackBuilder create = TaskStackBuilder.create(getApplicationContext());
            create.addParentStack(task.activityClass);
            create.addNextIntent(intent);
            bldr.setContentIntent(create.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Because the id is fixed, each progress notification replaces the previous one instead of
        // stacking.
        Object systemService = getSystemService("notification");
        ((NotificationManager) systemService).notify(1234, bldr.build());
    }

    public final NotificationCompat.Builder createNotificationBuilder() {
        NotificationCompat.Builder builder;
        // The channel is created with low importance and no sound the first time a builder is
        // requested; creating a channel that already exists again does nothing.
        if (!this.channelCreated) {
            String string = getString(R.string.long_running_tasks);
            NotificationChannel channel = new NotificationChannel("lr_tasks", string, NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setSound(null, null);
            Object systemService = getSystemService("notification");
            ((NotificationManager) systemService).createNotificationChannel(channel);

            channelCreated = true;
        }
        builder = new NotificationCompat.Builder(this, "lr_tasks");
        return builder;
    }

    /**
     * The time of the last posted progress notification; both branches of updateProgress check and
     * set it.
     */
    public long lastNotifyTime;
    /**
     * The gate at the top of updateProgress, shared by all tasks.
     */
    public long lastProgressTime;
    /**
     * The counter for completion notification ids; finishTask increments it before each use.
     */
    public int notificationId;
}
