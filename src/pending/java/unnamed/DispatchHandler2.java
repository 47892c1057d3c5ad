/*
 * Handles messages on the looper passed to a constructor and branches on the fixed kind byte,
 * casting target to a different type in each branch. Kind 0 keeps an image cache's books: it
 * dispatches, completes, retries and parks load tasks, and pauses and resumes requests by tag. It
 * also sizes the worker pool from network info before replaying parked requests. Kind 1 drains
 * queued broadcasts to receivers. Kinds 2, 3 and 5 step a track, radar-frame and route-walk
 * animation that re-post their own next message. Kinds 4 and 7 refresh field panels, kind 6 keeps
 * running averages, and any other kind drives a codec's input queue.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.ui.MultiplyButton;

import java.text.DecimalFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

public final class DispatchHandler2 extends Handler {
    public final byte kind;
    /**
     * Held for the handler's lifetime; a target of the wrong type for kind fails with
     * ClassCastException on the first message.
     */
    public final Object target;

    /**
     * Main looper with kind 2, so the track-animation step, which changes views, runs on the UI
     * thread.
     */
    public DispatchHandler2(TrackAnimationController animationController) {
        super(Looper.getMainLooper());
        this.kind = 2;
        this.target = animationController;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
            {
                CacheHandler cacheHandler = (CacheHandler) this.target;
                switch (msg.what) {
                    case 1:
                        // A new request; dispatch gets true here, whereas the replay of parked
                        // requests under what 9 passes false.
                        cacheHandler.dispatch((LoadRequest2) msg.obj, true);
                        break;
                    case 2:
                    {
                        // what 2 detaches one request: it is handed to the task pending under its
                        // key, and that task leaves pending once isDone is true. A key with no
                        // pending task skips this part.
                        LoadRequest2 request = (LoadRequest2) msg.obj;
                        LinkedHashMap pendingTasks = cacheHandler.pending;
                        String pendingKey = request.key;
                        ImageTask task = (ImageTask) pendingTasks.get(pendingKey);
                        if (task != null) {
                            task.addRequest(request);
                            if (task.isDone()) {
                                pendingTasks.remove(pendingKey);
                            }
                        }
                        // The tagged entry is dropped only when the request's tag is among
                        // cancelledKeys, while the waiting entry for its target is removed in
                        // every case.
                        if (cacheHandler.cancelledKeys.contains(request.self)) {
                            WeakHashMap tagged = cacheHandler.tagged;
                            tagged.remove(request.getTarget());
                        }
                        cacheHandler.waiting.remove(request.getTarget());
                    }
                    break;
                    case 4:
                    {
                        ImageTask task = (ImageTask) msg.obj;
                        String key = task.key;
                        Bitmap bitmap = task.bitmap;
                        MemoryCache cache = cacheHandler.memoryCache;
                        LruCache lruCache = (BitmapLruCache) cache.value;
                        // Both must be present; otherwise only an error is logged and the task
                        // stays in pending without onLoaded being called.
                        if (key == null || bitmap == null) {
                            BindingLog.error("key == null || bitmap == null");
                        } else {
                            StringBuilder builder = CacheKeys.sharedBuilder;
                            // The entry is sized by the bitmap's allocation byte count, which is
                            // also what is compared with maxSize below.
                            int size = bitmap.getAllocationByteCount();
                            if (size < 0) {
                                CryptoHelper.throwIllegalStateWithValue("Negative size: ", bitmap);
                            } else {
                                // A bitmap larger than the whole cache is not stored, and any
                                // older entry under the same key is removed instead of being left
                                // in place.
                                if (size > lruCache.maxSize()) {
                                    lruCache.remove(key);
                                } else {
                                    lruCache.put(key, new CacheEntry(bitmap, size));
                                }

                                // The key leaves pending only after the cache is updated, and
                                // onLoaded is called last.
                                cacheHandler.pending.remove(key);
                                cacheHandler.onLoaded(task);
                            }
                        }
                    }
                    break;
                    case 5:
                    {
                        // what 5 handles a failed load: the task is either resubmitted, or
                        // finished with its requests possibly parked for later.
                        ImageTask task = (ImageTask) msg.obj;
                        WeakHashMap waitingMap = cacheHandler.waiting;
                        boolean retryEnabled = cacheHandler.retry;
                        ClosableThreadPool pool = cacheHandler.pool;
                        Future future = task.future;
                        ImageLoader loader = task.loader;

                        // A cancelled future ends handling here, with no finish call.
                        if (future != null && future.isCancelled()) {
                            break;
                        }
                        // A shut-down pool can't take the task, so it finishes with no
                        // rescheduling.
                        if (pool.isShutdown()) {
                            cacheHandler.finish(task, false);
                            break;
                        }

                        NetworkInfo networkInfo;
                        // Network state is read only with retry enabled; otherwise shouldRetry
                        // receives null.
                        if (retryEnabled) {
                            Context context = cacheHandler.context;
                            StringBuilder builder = CacheKeys.sharedBuilder;
                            Object service = context.getSystemService("connectivity");
                            networkInfo = ((ConnectivityManager) service).getActiveNetworkInfo();
                        } else {
                            networkInfo = null;
                        }

                        boolean shouldRetry = false;
                        int retriesLeft = task.retries;
                        // Each retry spends one from task.retries, e.g. retries 2 allows two
                        // resubmissions and the third failure is finished. At 0, shouldRetry is
                        // not even asked.
                        if (retriesLeft > 0) {
                            task.retries = retriesLeft - 1;
                            shouldRetry = loader.shouldRetry(networkInfo);
                        }

                        if (shouldRetry) {
                            if (task.source instanceof DownloadRequest) {
                                // Before resubmitting, DownloadRequest sources get bit 1 of flags
                                // set.
                                task.flags = task.flags | 1;
                            }

                            // The new future replaces the old one, so the cancellation check at
                            // the start of what 5 sees the current attempt.
                            task.future = pool.submit(task);
                            break;
                        }

                        // only requests served over the network are kept for a later replay
                        boolean reschedule = retryEnabled && loader instanceof HttpUrlLoader;

                        // With reschedule true, the primary and extra requests that still have a
                        // target are marked pending and parked in waiting by target. what 9
                        // replays them when a connected network is reported.
                        cacheHandler.finish(task, reschedule);
                        if (reschedule) {
                            LoadRequest2 waiting = task.primaryRequest;
                            if (waiting != null) {
                                // A request whose target is null is not parked, since waiting is
                                // keyed by target.
                                Object target = waiting.getTarget();
                                if (target != null) {
                                    waiting.pending = true;
                                    waitingMap.put(target, waiting);
                                }
                            }

                            ArrayList extras = task.extraRequests;
                            if (extras != null) {
                                int i = 0;

                                for (int count = extras.size(); i < count; i++) {
                                    LoadRequest2 extra = (LoadRequest2) extras.get(i);
                                    Object target = extra.getTarget();
                                    if (target != null) {
                                        extra.pending = true;
                                        waitingMap.put(target, extra);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case 6:
                        cacheHandler.finish((ImageTask) msg.obj, false);
                        break;
                    case 7:
                    {
                        // what 7 hands the queued requests over: copy first, then clear. The list
                        // posted as what 8 to cacheHandler.handler is separate from the queue,
                        // which starts empty again.
                        ArrayList source = cacheHandler.queue;
                        ArrayList pickedRequests = new ArrayList(source);
                        source.clear();
                        Handler mainHandler = cacheHandler.handler;
                        mainHandler.sendMessage(mainHandler.obtainMessage(8, pickedRequests));
                    }
                    break;
                    case 9:
                    {
                        // what 9 carries the current NetworkInfo, which may be null.
                        NetworkInfo network = (NetworkInfo) msg.obj;

                        ClosableThreadPool pool = cacheHandler.pool;
                        WeakHashMap waiting = cacheHandler.waiting;
                        // A null pool only skips sizing; parked requests are still replayed below.
                        if (pool != null) {
                            // No network, or one neither connected nor connecting, gets 3 threads.
                            // Type 0 (mobile) is sized by subtype, types 1, 6 and 9 get 4, and any
                            // other type gets 3.
                            if (network != null && network.isConnectedOrConnecting()) {
                                int type = network.getType();
                                if (type != 0) {
                                    if (type != 1 && type != 6 && type != 9) {
                                        pool.setPoolSize(3);
                                    } else {
                                        pool.setPoolSize(4);
                                    }
                                } else {
                                    int subtype = network.getSubtype();
                                    // break mobile skips the setPoolSize(2) at the end of the
                                    // block, while a plain break reaches it. So subtypes 1 and 2
                                    // give 1 thread, 3 to 6 and 12 give 2, and every other subtype
                                    // gives 3.
                                    mobile:
                                    {
                                        switch (subtype) {
                                            case 1:
                                            case 2:
                                                pool.setPoolSize(1);
                                                break mobile;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                                break;
                                            default:
                                                switch (subtype) {
                                                    case 12:
                                                        break;
                                                    case 13:
                                                    case 14:
                                                    case 15:
                                                        pool.setPoolSize(3);
                                                        break mobile;
                                                    default:
                                                        pool.setPoolSize(3);
                                                        break mobile;
                                                }
                                        }

                                        pool.setPoolSize(2);
                                    }
                                }
                            } else {
                                pool.setPoolSize(3);
                            }
                        }

                        // Replay needs isConnected, stricter than the isConnectedOrConnecting used
                        // for sizing. Each parked request is removed through the iterator before
                        // dispatch, which empties waiting.
                        if (network != null && network.isConnected()) {
                            if (waiting.isEmpty()) {
                                return;
                            }
                            Iterator entries = waiting.values().iterator();

                            while (entries.hasNext()) {
                                LoadRequest2 request = (LoadRequest2) entries.next();
                                entries.remove();
                                cacheHandler.dispatch(request, false);
                            }
                        }
                    }
                    break;
                    // what 10 is consumed with no effect instead of reaching the default branch.
                    case 10:
                        break;
                    case 11:
                    {
                        Object tag = msg.obj;
                        Set cancelledKeys = cacheHandler.cancelledKeys;
                        LinkedHashMap pending = cacheHandler.pending;
                        WeakHashMap tagged = cacheHandler.tagged;
                        // add returns false for a tag already paused, so repeating what 11 for the
                        // same tag changes nothing.
                        if (cancelledKeys.add(tag)) {
                            Iterator iter = pending.values().iterator();

                            while (iter.hasNext()) {
                                ImageTask pendingTask = (ImageTask) iter.next();
                                LoadRequest2 primary = pendingTask.primaryRequest;
                                ArrayList extras = pendingTask.extraRequests;
                                boolean hasExtras = extras != null && !extras.isEmpty();

                                // A task with neither a primary nor extras is skipped; with a null
                                // primary but extras, only the extras are checked.
                                if (primary == null) {
                                    if (!hasExtras) {
                                        continue;
                                    }
                                } else if (primary.self.equals(tag)) {
                                    // Matching requests go to the task's addRequest and are
                                    // recorded in tagged by target, from where what 12 collects
                                    // them.
                                    pendingTask.addRequest(primary);
                                    tagged.put(primary.getTarget(), primary);
                                }

                                if (hasExtras) {
                                    // Walks from the last index down, so if addRequest shrinks
                                    // extras, the indices still to visit stay valid.
                                    for (int i = extras.size() - 1; i >= 0; i--) {
                                        LoadRequest2 extra = (LoadRequest2) extras.get(i);
                                        if (extra.self.equals(tag)) {
                                            pendingTask.addRequest(extra);
                                            tagged.put(extra.getTarget(), extra);
                                        }
                                    }
                                }

                                // Removing through the values iterator drops the task's entry from
                                // pending.
                                if (pendingTask.isDone()) {
                                    iter.remove();
                                }
                            }
                        }
                    }
                    break;
                    case 12:
                    {
                        // what 12 resumes a tag that was paused: its requests are taken out of
                        // tagged and posted as one list with what 13. No message is sent when none
                        // matched or the tag was not paused.
                        Object tag = msg.obj;
                        Set cancelledKeys = cacheHandler.cancelledKeys;
                        WeakHashMap tagged = cacheHandler.tagged;
                        Handler mainHandler = cacheHandler.handler;
                        ArrayList resultList = null;
                        if (cancelledKeys.remove(tag)) {
                            Iterator iter = tagged.values().iterator();

                            while (iter.hasNext()) {
                                LoadRequest2 request = (LoadRequest2) iter.next();
                                if (request.self.equals(tag)) {
                                    if (resultList == null) {
                                        resultList = new ArrayList();
                                    }
                                    resultList.add(request);
                                    iter.remove();
                                }
                            }

                            if (resultList != null) {
                                mainHandler.sendMessage(mainHandler.obtainMessage(13, resultList));
                            }
                        }
                    }
                    break;
                    default:
                        // Unknown what values are wrapped with byte 0 and run on
                        // PhotoLoader.mainHandler instead of here.
                        PhotoLoader.mainHandler.post(new MessageRunnable(msg, (byte) 0));
                }

                return;
            }
            case 1:
                if (msg.what == 1) {
                    MapCacheFlow flow = (MapCacheFlow) this.target;

                    // Re-checks the queue after each batch, so broadcasts added during delivery go
                    // out in this same message. The method returns only when the list is found
                    // empty under the lock.
                    while (true) {
                        int count;
                        RouteGeoHelper[] queue;
                        // take the pending broadcasts under the lock, deliver them outside of it
                        synchronized ((HashMap) flow.receiverMap) {
                            count = ((ArrayList) flow.pendingBroadcasts).size();
                            if (count <= 0) {
                                return;
                            }

                            queue = new RouteGeoHelper[count];
                            ((ArrayList) flow.pendingBroadcasts).toArray(queue);
                            ((ArrayList) flow.pendingBroadcasts).clear();
                        }

                        for (int queueIdx = 0; queueIdx < count; ++queueIdx) {
                            RouteGeoHelper item = queue[queueIdx];
                            int receiverCount = ((ArrayList) item.receivers).size();

                            for (int i = 0; i < receiverCount; ++i) {
                                ReceiverEntry rec = (ReceiverEntry) ((ArrayList) item.receivers).get(i);
                                // Entries flagged dead are skipped, not removed.
                                if (!rec.dead) {
                                    rec.receiver.onReceive((Context) flow.context, (Intent) item.intent);
                                }
                            }
                        }
                    }
                } else {
                    // Any what other than 1 gets Handler's default handling.
                    super.handleMessage(msg);
                    return;
                }
            case 2:
            {
                TrackAnimationController controller = (TrackAnimationController) this.target;
                ProgressBar progress = controller.seekBar;
                TrackInterpolator inter = controller.track;
                ViewportState point = controller.trackPoint;
                // Without a track nothing happens and no next step is posted, so playback stops.
                if (inter != null) {
                    // Per-tick advance: at playbackSpeed 2, lastPosition moves 100 per 20 ms tick,
                    // about 5000 per second of wall time.
                    int step = 50 * controller.playbackSpeed;

                    // positionAt fills the shared trackPoint, which the labels and the host
                    // callback then read.
                    inter.positionAt(controller.lastPosition, point);
                    long duration = point.timestamp;
                    controller.subtitle = controller.animator.formatTime(duration);
                    controller.title = controller.formatDistance(point.rotation);
                    if (controller.track != null) {
                        // Whole thousands since track start: startTime 2000 and lastPosition 9999
                        // give 7.999, shown as 7.
                        progress.setProgress((int) ((controller.lastPosition - controller.track.startTime) / 1000.0));
                    }

                    controller.hostActivity.onAnimationPositionChanged(point, controller.title, controller.subtitle);

                    // Advanced after the host callback, so the checks below test the next
                    // position, not the one just shown.
                    controller.lastPosition += step;
                    // A pause wins over reaching the end; both stop the same way, and
                    // removeMessages(0) drops any queued step on this handler.
                    if (controller.paused) {
                        this.removeMessages(0);
                        controller.playing = false;
                        controller.updateButtonState();
                        controller.view.setKeepScreenOn(false);
                    } else if (controller.lastPosition > inter.endTime) {
                        // Clamps an overshoot, such as 60030 past endTime 60000, so the seek bar
                        // lands on the end.
                        controller.lastPosition = inter.endTime;
                        if (controller.track != null) {
                            progress.setProgress((int) ((controller.lastPosition - controller.track.startTime) / 1000.0));
                        }

                        this.removeMessages(0);
                        controller.playing = false;
                        controller.updateButtonState();
                        controller.view.setKeepScreenOn(false);
                    } else {
                        // The only continuing path: the next what=0 step goes through the
                        // controller's lazily obtained handler after 20 ms.
                        Handler handler = (Handler) controller.handler.getValue();
                        handler.sendEmptyMessageDelayed(0, 20L);
                    }
                }

                return;
            }
            case 3:
            {
                NexradAnimController controller = (NexradAnimController) this.target;
                Activity activity = controller.activity;
                ArrayList frames = controller.frames;
                // A frame is shown only while frames is non-empty, the activity is neither
                // finishing nor destroyed, and paused is true. Otherwise nothing is posted and the
                // sequence stops.
                if (frames != null && !activity.isFinishing() && !activity.isDestroyed() && controller.paused && !frames.isEmpty()) {
                    int count = frames.size();
                    // With 10 frames, frameIndex 8 moves to 9, the last index, whose delay is
                    // multiplied by lastFrameDelayFactor. frameIndex 9 gives 10, which wraps to 0
                    // with the plain delay.
                    int nextFrame = controller.frameIndex + 1;
                    int delay = controller.animationDelay;
                    if (nextFrame == count - 1) {
                        delay *= controller.lastFrameDelayFactor;
                    } else if (nextFrame >= count) {
                        nextFrame = 0;
                    }

                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        FrameListener listener = controller.tileOverlay;
                        // Without a tileOverlay no frame is shown and nothing is re-posted.
                        if (listener != null) {
                            RadarFrame radarFrame = (RadarFrame) frames.get(nextFrame);
                            TextView frameView = controller.tvFrameCurrent;
                            // The counter is 1-based, so index 0 is shown as 1 through
                            // twoDigitFormat.
                            frameView.setText(NexradAnimController.twoDigitFormat.format(nextFrame + 1));
                            TextView dateView = controller.tvDate;
                            dateView.setText(radarFrame.date);
                            String path = radarFrame.file.getAbsolutePath();
                            // Decodes on this handler's looper thread; decodeFile returns null for
                            // a file it cannot decode, and that null is passed to setFrame.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            listener.setFrame(bitmap, controller.geoBounds);
                            View mapView = controller.mapView;
                            mapView.invalidate();
                            // Set only after the frame is drawn, so frameIndex names the frame on
                            // screen.
                            controller.frameIndex = nextFrame;
                            ProgressBar seekbar = controller.seekbar;
                            seekbar.setProgress(nextFrame);
                            this.sendEmptyMessageDelayed(0, (long) delay);
                        }

                    }
                }
                return;
            }
            case 4:
            {
                // Each message with the low bit re-posts what=1 after 1000 ms, so one starts a
                // tick that runs until removeMessages(1) clears it. A missing controller skips
                // only the refresh.
                if (1 == (msg.what & 1)) {
                    OnMapDatafieldContainer container = (OnMapDatafieldContainer) this.target;
                    FieldsPanel controller = container.getDatafieldController();
                    if (controller != null) {
                        controller.updateFromTracking();
                    }

                    this.sendEmptyMessageDelayed(1, 1000L);
                }
                return;
            }
            case 5:
            {
                RouteDetailsFragment host = (RouteDetailsFragment) this.target;
                Context context = host.getContext();
                // getContext is null once the fragment is detached; the step then does nothing and
                // posts no next step.
                if (context != null) {
                    MultiplyButton multiply = host.playSpeedMultiply;
                    // Distance added per step: a multiply factor of 5 gives 1.2, about 60 per
                    // second with the 20 ms delay.
                    double speed = multiply.getMultiplyFactor() * 0.24;
                    WalkState mapper = host.walkProgress;
                    if (mapper != null) {
                        double currentDistance = host.walkDistance;
                        ViewportState elevationSample = host.elevationSample;
                        mapper.positionAt(currentDistance, elevationSample);

                        DecimalFormat numberFormat = CompassFormat.numberFormat;
                        double distance = host.walkDistance;
                        String formatted = CompassFormat.distanceOf(distance, false, null).format(context, TextSize.NORMAL);
                        TextView walkView = host.tvDistanceWalk;
                        walkView.setText(formatted);
                        mapper.positionAt(host.walkDistance, elevationSample);
                        WalkPosition walkPosition = host.mapPreviewController;
                        if (walkPosition != null) {
                            LatLon position = walkPosition.position;
                            // The sampled elevation is copied into the preview position before the
                            // map is centred on it.
                            position.setElevation(elevationSample.transform);
                            host.shareSampleText(elevationSample, formatted);
                            ProgressBar seekbarWalk = host.seekbarWalk;
                            seekbarWalk.setProgress((int) host.walkDistance);
                            TileMapPreviewFragment fragment = host.mapPreviewFrag;
                            ScreenTileMapView2 tileMapView = fragment.getMapView();
                            tileMapView.setMapCenter(position);
                            tileMapView.postInvalidate();
                        }

                        host.updateWalkMarker((float) host.walkDistance, elevationSample);
                        // Advanced after drawing, so the checks below test the next distance.
                        host.walkDistance += speed;
                        // Finished wins over passing the end; both stop the same way and release
                        // keep-screen-on.
                        if (host.walkFinished) {
                            this.removeMessages(0);
                            host.walkPlayEnabled = false;
                            host.updatePlayButton();
                            View root = host.rootView;
                            root.setKeepScreenOn(false);
                        } else if (host.walkDistance > mapper.totalDistance) {
                            // The long cast truncates: totalDistance 1234.8 clamps walkDistance to
                            // 1234.0.
                            host.walkDistance = (double) ((long) mapper.totalDistance);
                            ProgressBar seekbarWalk = host.seekbarWalk;
                            seekbarWalk.setProgress((int) host.walkDistance);
                            this.removeMessages(0);
                            host.walkPlayEnabled = false;
                            host.updatePlayButton();
                            View root = host.rootView;
                            root.setKeepScreenOn(false);
                        } else {
                            Handler unitFormatter = host.unitFormatter;
                            // With no unitFormatter handler nothing is posted, so the walk stops
                            // while walkPlayEnabled stays set.
                            if (unitFormatter != null) {
                                unitFormatter.sendEmptyMessageDelayed(0, 20L);
                            }
                        }
                    }
                }
                return;
            }
            case 6:
            {
                StatsCollector stats = (StatsCollector) this.target;
                // whats 0 and 1 count events. whats 2 and 3 add msg.arg1, and what 4 adds the Long
                // in msg.obj, to a running sum before the average is recomputed.
                switch (msg.what) {
                    case 0:
                        ++stats.zeroCountA;
                        break;
                    case 1:
                        ++stats.zeroCountB;
                        break;
                    case 2:
                        long t = (long) msg.arg1;
                        stats.sumA += t;
                        stats.countA += 1;
                        // Recomputed from the full sum on every sample: samples 10 and 15 give sum
                        // 25 and count 2 before the division.
                        stats.averageA = stats.sumA / stats.countA;
                        break;
                    case 3:
                        t = (long) msg.arg1;
                        stats.sumC += t;
                        stats.countC += 1;
                        stats.averageC = stats.sumC / stats.countC;
                        break;
                    case 4:
                        // Unboxing a null obj throws NullPointerException.
                        Long ms = (Long) msg.obj;
                        stats.countB += 1;
                        stats.sumB += ms;
                        stats.averageB = stats.sumB / stats.countB;
                        break;
                    default:
                        // Unknown what values are wrapped with byte 1 and run on
                        // PhotoLoader.mainHandler.
                        PhotoLoader.mainHandler.post(new MessageRunnable(msg, (byte) 1));
                }
                return;
            }
            case 7:
            {
                TripMasterActivity activity = (TripMasterActivity) this.target;
                // Bits are tested independently, so what=6 runs the loop step and the status
                // update in one message.
                if (1 == (msg.what & 1)) {
                    FieldsPanel controller = activity.tripMasterController;
                    controller.updateFromTracking();
                }

                if (2 == (msg.what & 2)) {
                    FieldsPanel field = activity.tripMasterController;
                    field.updateFromTracking();
                    // Each handled what=2 posts the next one, forming a 500 ms loop.
                    this.sendEmptyMessageDelayed(2, 500L);
                }

                if (4 == (msg.what & 4)) {
                    NavigationBinder service = activity.navigationBinder;
                    if (service != null) {
                        int state = service.service.flags;
                        int zeroFlag = TripMasterActivity.ZERO_FLAG;
                        activity.invalidateOptionsMenu();
                        activity.updateStatus(state);

                        // Any bit of the mask restarts the loop, first dropping a queued tick so
                        // two never run at once. State 0 stops it; other states leave it
                        // unchanged.
                        if ((state & 7808) > 0) {
                            this.removeMessages(2);
                            this.sendEmptyMessage(2);
                        } else if (state == 0) {
                            this.removeMessages(2);
                        }

                        FieldsPanel tripMaster = activity.tripMasterController;
                        tripMaster.updateFromTracking();
                    }
                }

                return;
            }
            default:
                CodecQueue queue = (CodecQueue) this.target;
                Object holder = null;
                CryptoInfoHolder info2;
                switch (msg.what) {
                    case 1:
                        info2 = (CryptoInfoHolder) msg.obj;
                        // holder is set before the call, so it goes back to POOL even when
                        // queueing fails.
                        holder = info2;
                        try {
                            queue.codec.queueInputBuffer(info2.subsampleCount, 0, info2.blockOffset, info2.offset, info2.cipherMode);
                            break;
                        } catch (RuntimeException e) {
                            // Codec errors go to errorSink instead of propagating, so the looper
                            // keeps running.
                            KeyBase.reportError(queue.errorSink, e);
                        }
                        break;
                    case 2:
                        info2 = (CryptoInfoHolder) msg.obj;
                        holder = info2;
                        try {
                            // CodecQueue.LOCK is static, so secure queueing is serialized across
                            // every CodecQueue.
                            synchronized (CodecQueue.LOCK) {
                                queue.codec.queueSecureInputBuffer(info2.subsampleCount, 0, info2.cryptoInfo, info2.offset, info2.cipherMode);
                            }
                            break;
                        } catch (RuntimeException e) {
                            KeyBase.reportError(queue.errorSink, e);
                        }
                        break;
                    case 3:
                        queue.inputQueue.flush();
                        break;
                    case 4:
                        Bundle params = (Bundle) msg.obj;
                        try {
                            queue.codec.setParameters(params);
                        } catch (RuntimeException e) {
                            KeyBase.reportError(queue.errorSink, e);
                        }
                        break;
                    default:
                        // Unknown what values are reported, not thrown; holder stays null, so
                        // nothing is recycled.
                        KeyBase.reportError(queue.errorSink, new IllegalStateException(String.valueOf(msg.what)));
                }
                // Only whats 1 and 2 set holder, so only their holders return to the shared pool,
                // under the deque's own monitor.
                if (holder != null) {
                    ArrayDeque pool = CodecQueue.POOL;
                    synchronized (pool) {
                        pool.add(holder);
                    }
                }
        }
    }

    /**
     * Same as the next constructor with arguments in the other order; both accept any looper and
     * kind.
     */
    public DispatchHandler2(Object target, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    public DispatchHandler2(Looper looper, Object target, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }
}
