/*
 * Runs downloads as a bound and started service, queueing each request on a three-thread pool and
 * tracking its task in activeDownloads until a failure or completion removes it. onCreate must run
 * first, because it creates the notification channel and the executor; after onDestroy the
 * executor is null, so enqueue still records tasks but never runs them. Progress goes to a
 * main-looper handler as DownloadNotifier runnables. A failure posts a notification and a
 * package-limited broadcast, while a completion only sends a LocalBroadcastManager intent. Every
 * notification uses the same id, so each one replaces the last.
 */
package com.miberen.mapapp.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DownloadBinder;
import unnamed.DownloadCallbacks;
import unnamed.DownloadNotifier;
import unnamed.DownloadRequest;
import unnamed.DownloadTask;
import unnamed.TransferType;
import unnamed.WorkerThreadFactory;

public final class ADownloadService extends Service implements DownloadCallbacks {

    public static final int DEFAULT_FLAGS = 0;
    private static final String CHANNEL_ID = "ADownloadService";
    private static final int NOTIF_ID = 123;

    /**
     * Returned from every onBind call and built with this service, so bound clients reach the same
     * instance that onStartCommand feeds.
     */
    public final DownloadBinder binder = new DownloadBinder(this);

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Keyed by request and used both for the URL duplicate check in enqueue and by cancelAll.
     * Entries leave only through notifyFailed or notifyComplete.
     */
    public final HashMap<DownloadRequest, DownloadTask> activeDownloads = new HashMap<>();
    public final ArrayList<DownloadRequest> pendingRequests = new ArrayList<>();

    public ThreadPoolExecutor executor;

    @Override
    public final void onCreate() {
        super.onCreate();
        final String name = getString(R.string.downloads);
        final String description = getString(R.string.downloads);
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;
        final NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setDescription(description);
        mChannel.setSound(null, null);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);

        if (executor == null) {
            // The queue is unbounded and the pool runs at most 3 threads, so every submitted task
            // waits its turn instead of being dropped.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            // With allowCoreThreadTimeOut, even the three core threads exit after 5000 idle
            // seconds. DiscardPolicy applies only when the executor rejects a task, which with an
            // unbounded queue means after shutdown.
            executor = new ThreadPoolExecutor(3, 3, 5000, TimeUnit.SECONDS, queue, new WorkerThreadFactory((byte) 0), new ThreadPoolExecutor.DiscardPolicy());
            executor.allowCoreThreadTimeOut(true);
        }
    }

    @Override
    public final void onDestroy() {
        // The field is cleared after shutdownNow, which interrupts running tasks and drops queued
        // ones, so a later enqueue call skips the submit.
        ThreadPoolExecutor executor = this.executor;
        if (executor != null) {
            executor.shutdownNow();
        }
        this.executor = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int startId) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // A parcelled DownloadRequest takes precedence; the four loose extras are read only
            // when there is no "request" key.
            if (extras.containsKey("request")) {
                final DownloadRequest req = extras.getParcelable("request");
                if (req != null) {
                    enqueue(req);
                }
            } else {
                String url = extras.getString("url", null);
                Uri destUri = extras.getParcelable("dest_uri");
                String title = extras.getString("title", null);
                String ctId = extras.getString("contentTypeId", null);

                // All four values are required. If any one is missing, the start command is
                // ignored without any error or broadcast.
                if (url != null && destUri != null && title != null && ctId != null) {
                    enqueue(new DownloadRequest(url, destUri, title, ctId, TransferType.Download));
                }
            }
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }

    public final void enqueue(DownloadRequest req) {
        // Dedupes by URL alone. For example, a second request for the same URL is dropped while
        // the first is active, even if its destination Uri differs.
        for (DownloadRequest dr : activeDownloads.keySet()) {
            if (Intrinsics.areEqual(dr.url, req.url)) return;
        }

        if (req.notify) {
            final Notification notif = buildProgressNotification(req, 0);
            // NOTIF_ID 123 is shared by all downloads, so a new download's progress notification
            // replaces any earlier one.
            NotificationManagerCompat.from(this).notify(NOTIF_ID, notif);
        }

        final DownloadTask task = new DownloadTask(req, this);
        // The task is recorded before it is submitted, so a worker that fails or finishes at once
        // can still find and remove its entry.
        activeDownloads.put(req, task);
        ThreadPoolExecutor executor = this.executor;
        if (executor != null) {
            executor.submit(task);
        }
    }

    @Override
    public final void cancelAll() {
        // This only sets each task's flag. The map entries stay in place until the failure or
        // completion paths remove them.
        for (DownloadTask task : activeDownloads.values()) {
            task.cancelled = true;
        }
    }

    public final void postProgress(DownloadRequest req, long done, long total, boolean keepFlag) {
        // keepFlag only selects variant 0 or 1 of DownloadNotifier. Either way the work runs on
        // the main looper, not on the calling worker thread.
        if (keepFlag) {
            handler.post(new DownloadNotifier(this, req, done, total, (byte) 0));
        } else {
            handler.post(new DownloadNotifier(this, req, done, total, (byte) 1));
        }
    }

    public final void notifyFailed(DownloadRequest req, String msg) {
        // The request is removed before notifying, so the same URL can be enqueued again right
        // away.
        activeDownloads.remove(req);
        if (req.notify) {
            final PendingIntent contentIntent = req.contentIntent;

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_fb_web);
            builder.setContentTitle(getString(R.string.failed));
            builder.setContentText(req.title);
            builder.setPriority(0);
            builder.setAutoCancel(true);
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }
            final Notification notification = builder.build();

            NotificationManagerCompat.from(this).notify(NOTIF_ID, notification);
        }

        // This broadcast is limited to this app's package, whereas completion goes
        // out through the in-process broadcast path below.
        final Intent result = new Intent("ADOWNLOAD_FAILED");
        result.setPackage(getPackageName());
        result.putExtra("uriString", req.destUri.toString());
        result.putExtra("url", req.url);
        result.putExtra("errMsg", msg);
        getApplicationContext().sendBroadcast(result);
    }

    public final void notifyComplete(DownloadRequest req) {
        activeDownloads.remove(req);
        final Context ctx = getApplicationContext();
        // The intent names this service's class as its component, and LocalBroadcastManager still
        // matches it against registered filters by action.
        final Intent result = new Intent(ctx, ADownloadService.class);
        result.setAction("ADOWNLOAD_COMPLETE");
        result.putExtra("uriString", req.destUri.toString());
        result.putExtra("url", req.url);
        result.putExtra("contentTypeId", req.contentTypeId);

        // Local broadcast, delivered to the receivers registered in this process.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(result);
    }

    public final Notification buildProgressNotification(DownloadRequest req, int progress) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_fb_web);
        builder.setContentTitle(getString(R.string.download_started));
        builder.setContentText(req.title);
        builder.setPriority(0);
        // Only alerting once lets repeated progress updates under NOTIF_ID refresh silently.
        // Progress runs from 0 to 100, and auto-cancel is off so a tap does not dismiss a running
        // download.
        builder.setOnlyAlertOnce(true);
        builder.setProgress(100, progress, false);
        builder.setAutoCancel(false);
        return builder.build();
    }

    @Override
    public final void onDownloadStarted() {
    }

    @Override
    public final void onQueueEmpty() {
    }

    /**
     * Bound to the main looper when the service is constructed, so postProgress can be called from
     * pool threads.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
