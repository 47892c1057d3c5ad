/*
 * One holder class plays many unrelated roles, chosen by the kind byte that each constructor
 * fixes, and keeps each role's state in three untyped slots: primary, secondary and tertiary.
 * Every instance method casts those slots to the types its role stores, so it must only be called
 * on a holder built by the matching constructor, or the casts throw ClassCastException. The roles
 * include a map tile provider with a memory cache and loader queue, an upload job scheduler, a
 * subtitle cue timeline, a snap target calculator, a work request builder, a key builder, and
 * listeners for elevation profiles, script engines and activity state. Some roles feed others: the
 * kind 16 get() builds the kind 11 holder that scheduleUpload reads, and onRangeChanged raises the
 * tile generation that cancelOutdated compares against.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.Layout;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.work.OverwritingInputMerger;

import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

public final class StatefulHolder implements ErrorListener, SnapTargetCalculator, NodePair, ConnectionCallbacks,
        ValueProvider, ProfileLoadListener, CueTimeline, TileCache, SuccessCallback {

    /**
     * Process-wide holder created lazily by getInstance under the class lock; it is never reset
     * here.
     */
    public static StatefulHolder sInstance;
    /**
     * Shared RetryAction constants that differ only in their second argument, 2 here and 3 in the
     * next field.
     */
    public static final RetryAction NO_RETRY = new RetryAction(-9223372036854775807L, 2);
    public static final RetryAction NO_RETRY_FATAL = new RetryAction(-9223372036854775807L, 3);

    /**
     * Fixed at construction; clone(), toString() and get() switch on it to pick the role's
     * behaviour.
     */
    public final byte kind;

    /**
     * The three slots hold whatever the role's constructor stored; a slot's type is known only
     * from the kind, so each method's casts document what it expects there.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Builds the roles that need no outside data: each case fills only the slots its role reads,
     * kind 2 leaves all three null, and any kind not listed gets primary set to a single-thread
     * executor wrapped with an overlay controller.
     */
    public StatefulHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 22: {
                SharedNode node = new SharedNode((byte) 25);
                node.child = new ChildNode((byte) 1);
                tertiary = node;
                return;
            }
            case 2:
                return;
            case 9:
                primary = new HashTable();
                return;
            case 21:
                primary = new WeakHashMap();
                secondary = new WeakHashMap();
                tertiary = new WeakHashMap();
                return;
            case 8:
                primary = new MultiRoleHolder((byte) 7);
                secondary = new MultiRoleHolder((byte) 7);
                tertiary = new MultiRoleHolder((byte) 7);
                return;
            case 23:
                primary = new AnalyticsEvent("", 0L, null);
                secondary = new AnalyticsEvent("", 0L, null);
                tertiary = new ArrayList<AnalyticsEvent>();
                return;
            case 18:
                primary = null;
                return;
            default:
                primary = new WrappingExecutor(Executors.newSingleThreadExecutor(new WorkerThreadFactory((byte) 3)), new OverlayController((byte) 17));
        }
    }

    // Hex-style digest of the installed package file, or "" if it cannot be read.
    public static String computeApkHash(Context context) {
        // The digest covers the whole file at the package resource path; a file that is missing or
        // unreadable yields "" without opening a stream.
        String packageResourcePath = context.getPackageResourcePath();
        File file = new File(packageResourcePath);
        if (file.exists() && file.canRead()) {
            try (FileInputStream stream = new FileInputStream(file)) {
                // The file is read in 16 KB chunks, and only the bytes actually read are fed to
                // the digest, so a short final chunk adds no stale buffer bytes.
                byte[] buffer = new byte[16384];
                MessageDigest digest = MessageDigest.getInstance("SHA256");
                for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
                    digest.update(buffer, 0, read);
                }
                ByteEncoding encoding = ByteEncoding.DEFAULT.lowerCase();
                byte[] hash = digest.digest();
                return encoding.encode(hash.length, hash);
            } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Only the first call does any work; it keeps the application context rather than the caller's
     * context, so an activity passed in is not retained by the singleton.
     */
    public static StatefulHolder getInstance(Context context) {
        LiteSdkInfo siteInfo;
        synchronized (StatefulHolder.class) {
            if (sInstance == null) {
                context = context.getApplicationContext();
                long instantiatedSiteId = ((Long) AdFlags.liteSdkVersion.get()).longValue();

                // The lite SDK info object is looked up by reflection only when the configured
                // version flag lies in the accepted positive range; any other value, including 0,
                // leaves it null.
                if (instantiatedSiteId > 0L && instantiatedSiteId <= 244410203L) {
                    try {
                        Class<?> clzz = context.getClassLoader().loadClass(
                                "com.google.android.gms.ads.internal.client.LiteSdkInfo");
                        java.lang.reflect.Constructor<?> constr = clzz.getConstructor(Context.class);
                        siteInfo = LiteSdkInfoStub.asInterface(
                                (IBinder) constr.newInstance(context));
                    } catch (ClassCastException e) {
                        // Each reflective failure is logged and the singleton is still created,
                        // with no lite SDK info, so setAdapterCreator then falls back to the
                        // adapter it is given.
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    } catch (ClassNotFoundException e) {
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    } catch (NoSuchMethodException e) {
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    } catch (IllegalAccessException e) {
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    } catch (InstantiationException e) {
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    } catch (InvocationTargetException e) {
                        siteInfo = null;
                        ClassIdMapper.error("Failed to retrieve lite SDK info.", e);
                    }
                } else {
                    siteInfo = null;
                }

                sInstance = new StatefulHolder(context, siteInfo);
            }
            return sInstance;
        }
    }

    /**
     * Schedules one platform job per transport context; the job id is derived from the context's
     * content, so equal contexts map to the same job and rescheduling replaces the pending job
     * instead of adding one.
     */
    public final void scheduleUpload(UploadContext transportContext, int attemptNumber, boolean force) {
        SchedulerConfig schedulerConfig = (SchedulerConfig) tertiary;
        Context context = (Context) primary;

        ComponentName name =
                new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");

        // The job id is a checksum over package, backend, priority and extras.
        Adler32 checksum = new Adler32();
        // The checksum is fed the package name, backend name, the priority as a 4-byte big-endian
        // int, then the extras if present; changing this order or any input changes every job id.
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        UploadPriority priority = transportContext.priority;
        checksum.update(buffer.putInt(PriorityMapping.toValue(priority)).array());
        byte[] extras = transportContext.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        // The Adler32 value fits in 32 unsigned bits, and the cast keeps those bits, so the id can
        // come out negative.
        int jobId = (int) checksum.getValue();

        // Without force, a pending job with the same id and an attempt number at least as high
        // makes this call a no-op; a pending job with a lower attempt number is replaced by the
        // schedule call at the end.
        if (!force) {
            for (JobInfo existingJob : scheduler.getAllPendingJobs()) {
                int existingAttemptNumber =
                        existingJob.getExtras().getInt("attemptNumber");
                if (existingJob.getId() == jobId) {
                    if (existingAttemptNumber >= attemptNumber) {
                        ResultUtil.debug(
                                transportContext,
                                "JobInfoScheduler",
                                "Upload for context %s is already scheduled. Returning...");
                        return;
                    }
                    break;
                }
            }
        }

        // The backend's next allowed call time comes from the transport_contexts table; when no
        // row matches, 0 is used and the delay depends only on priority and attempt number.
        Cursor cursor = ((Dispatcher) secondary).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName, String.valueOf(PriorityMapping.toValue(priority))});
        Long nextCallTimestamp;
        try {
            if (cursor.moveToNext()) {
                nextCallTimestamp = cursor.getLong(0);
            } else {
                nextCallTimestamp = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextCallTime = nextCallTimestamp;

        JobInfo.Builder builder =
                new JobInfo.Builder(jobId, name);

        // computeDelay is called again when building the log message, with the same arguments, so
        // the logged delay matches this one provided the function is deterministic.
        builder.setMinimumLatency(
                schedulerConfig.computeDelay(priority, nextCallTime, attemptNumber));
        Set constraints =
                ((SchedulerConfigValue) schedulerConfig.configs.get(priority)).flags;

        // Per-priority flags select the constraints: unmetered network if flagged, otherwise any
        // network, plus charging and idle requirements only when their flags are set.
        if (constraints.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (constraints.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // The bundle carries the attempt number, which the duplicate check above reads back from
        // pending jobs, and the extras as Base64 since a PersistableBundle cannot hold a byte
        // array.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", PriorityMapping.toValue(priority));
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT));
        }

        builder.setExtras(bundle);

        Object[] msgParams = {
                transportContext,
                jobId,
                schedulerConfig.computeDelay(priority, nextCallTime, attemptNumber),
                nextCallTimestamp,
                attemptNumber,
        };
        // The message is formatted only when debug logging is enabled for this tag.
        if (Log.isLoggable("TRuntime.JobInfoScheduler", Log.DEBUG)) {
            Log.d(
                    "TRuntime.JobInfoScheduler",
                    String.format(
                            "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                            msgParams));
        }

        scheduler.schedule(builder.build());
    }

    public final void setCanvas(DrawCanvas canvas) {
        ((DrawScope) tertiary).params.canvas = canvas;
    }

    public final void setDensity(DrawDensity density) {
        ((DrawScope) tertiary).params.density = density;
    }

    public final void setDirection(DrawDirection direction) {
        ((DrawScope) tertiary).params.direction = direction;
    }

    /**
     * The paused flag is set before the lock is taken; when unpausing, nothing else happens, so
     * dropped tasks are not put back.
     */
    public final void setPaused(boolean paused) {
        TileProvider provider = (TileProvider) tertiary;

        provider.paused = paused;

        // Only pausing needs work: tasks still waiting in the queue executor are dropped.
        if (paused) {
            synchronized (provider) {
                Iterator iter = provider.tasks.values().iterator();

                while (iter.hasNext()) {
                    PrioritizedTask holder = (PrioritizedTask) iter.next();
                    ThreadPoolExecutor executor = holder.executor;

                    // Only tasks still sitting in the queue executor are touched, and a task is
                    // cancelled and forgotten only if remove succeeds, which means it had not
                    // started yet; tasks on any other executor keep running.
                    if (executor == provider.queueExecutor) {
                        if (executor.remove(holder)) {
                            holder.cancel(false);
                            iter.remove();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final SourceNode getSourceNode() {
        return (SourceNodeImpl) tertiary;
    }

    public final void setSize(long size) {
        ((DrawScope) tertiary).params.size = size;
    }

    /**
     * Unlike setPaused, every tracked task is cancelled regardless of executor, the map is
     * emptied, and the listener is told while the provider lock is still held.
     */
    public final void cancelAll() {
        TileProvider provider = (TileProvider) tertiary;
        synchronized (provider) {
            for (Object value : provider.tasks.values()) {
                PrioritizedTask task = (PrioritizedTask) value;
                task.cancel(false);
                task.executor.remove(task);
            }
            provider.tasks.clear();
            TileProviderListener listener = provider.listener;
            if (listener != null) {
                listener.onCleared();
            }
        }
    }

    /**
     * Valid only for the kind 29 holder, whose primary is the response holder.
     */
    public final AdapterInfo getAdapterInfo() {
        return (AdapterInfo) ((AdResponseHolder) primary).response.adapterInfo;
    }

    /**
     * The reference starts empty (kind 0 constructor) and is set at most once: the loop retries
     * the compare-and-set only while the reference is still null, so once any creator is stored,
     * later calls leave it unchanged.
     */
    public final void setAdapterCreator(AdapterCreator adapter) {
        @SuppressWarnings("unchecked")
        AtomicReference<AdapterCreator> target = (AtomicReference<AdapterCreator>) tertiary;
        // With the flag on, a creator returned by the lite SDK info replaces the argument; a null
        // info, a null return or a RemoteException all fall back to the argument.
        if (((Boolean) AdFlags.preferLiteSdkAdapter.get())) {
            // Prefer the adapter creator supplied by the lite SDK, if it returns one.
            LiteSdkInfo siteInfo = (LiteSdkInfo) secondary;

            AdapterCreator remotelySpecifiedAdapter = null;
            if (siteInfo != null) {
                try {
                    remotelySpecifiedAdapter = siteInfo.getAdapterCreator();
                } catch (RemoteException e) {
                    remotelySpecifiedAdapter = null;
                }
            }

            if (remotelySpecifiedAdapter != null) {
                adapter = remotelySpecifiedAdapter;
            }

            do {
            } while (!target.compareAndSet(null, adapter) && (target.get() == null
                    || target.get() == null));
        } else {
            do {
            } while (!target.compareAndSet(null, adapter) && (target.get() == null
                    || target.get() == null));
        }
    }

    @Override
    public final void onSuspended(int cause) {
    }

    @Override
    public final void onReady() {
        // The done flag under the state's lock makes this run at most once; a second call finds
        // done set and does nothing.
        synchronized (((CompletionState) tertiary).lock) {
            CompletionState state = (CompletionState) tertiary;
            if (!state.done) {
                state.done = true;
                PendingResult result = (PendingResult) state.result;
                // With no pending result, done is still set, so a later result is not transferred
                // by this method.
                if (result == null) {
                    return;
                }
                TaskExecutor executor = ExecutorPool.background;
                SourceFuture source = (SourceFuture) primary;
                TargetFuture target = (TargetFuture) secondary;
                // The transfer task runs on the background pool, and a listener on the target
                // future, run on the direct executor, is given that submitted task.
                SubmittedTask task = executor.submit(new TransferTask((byte) 7, this, result, source, target, false));
                ListenableTask listenable = (TargetFuture) secondary;
                listenable.addListener(new CancelPropagator(listenable, task, false, (byte) 18), ExecutorPool.direct);
                return;
            }
        }
    }

    @Override
    public final int getEventTimeCount() {
        // tertiary is the sorted copy of all start and end times built by the cue constructor, so
        // the count is twice the number of cues.
        return ((long[]) tertiary).length;
    }

    @Override
    public final boolean isPaused() {
        return ((TileProvider) tertiary).paused;
    }

    @Override
    public final ResponseCallback findOrLoad(Context appContext, CacheKey4 source) {
        appContext.getClass();
        source.getClass();
        // A memory cache hit returns at once; a miss queues a normal-priority load and returns
        // null, so callers must ask again once the tile arrives.
        ResponseCallback response = ((ResponseSink) secondary).get(source.id);
        if (response != null) {
            return response;
        }
        try {
            ((TileProvider) tertiary).enqueue(
                    source, (TileSource) ((TileProviderConfig) primary).tileSource, false);
        } catch (Exception e) {
            // Load failures are ignored here.
        }
        return null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Kind 23 makes a copy through the single-event constructor and then clones each event of
        // the list into the copy; every other kind defers to Object.clone().
        switch (kind) {
            case 23: {
                StatefulHolder copy = new StatefulHolder(((AnalyticsEvent) primary).clone());
                for (AnalyticsEvent event : (ArrayList<AnalyticsEvent>) tertiary) {
                    ((ArrayList) copy.tertiary).add(event.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    @Override
    public final ArrayList getCues(long timeUs) {
        List cues = (List) primary;
        ArrayList result = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        int i = 0;
        for (int index = 0; index < cues.size(); index++) {
            // secondary keeps times in cue order, start at 2·index and end at 2·index + 1, which
            // is why the index is shifted left and then incremented.
            long[] timings = (long[]) secondary;
            int timeIndex = index << 1;
            if (timings[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < timings[timeIndex]) {
                    TimedCue timedCue = (TimedCue) cues.get(index);
                    SubtitleCue cue = timedCue.cue;
                    // Cues with an explicit line go straight into the result; the rest are
                    // collected and appended after them.
                    if (cue.line == -3.4028235E38F) {
                        unpositioned.add(timedCue);
                    } else {
                        result.add(cue);
                    }
                }
            }
        }
        Collections.sort(unpositioned, new CueOrder((byte) 18));
        // Cues without a line position are stacked from the bottom in start order.
        for (; i < unpositioned.size(); i++) {
            SubtitleCue cue = ((TimedCue) unpositioned.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            // Each unpositioned cue is rebuilt with line -1 - i and line type 1, so after sorting
            // the first gets line -1, the second -2, and so on; all other fields are copied
            // unchanged.
            result.add(new SubtitleCue(text, textAlignment, multiRowAlignment, bitmap, -1 - i, 1, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, verticalType, shearDegrees));
        }
        return result;
    }

    @Override
    public final void onResult(LoadResult result) {
        ElevationProfileFragment screen = (ElevationProfileFragment) tertiary;
        result.getClass();
        LoadStatus status = result.status;
        switch (status) {
            case SUCCEEDED: {
                ElevationProfileLoader loader = (ElevationProfileLoader) secondary;
                long itemTimestamp = screen.itemTimestamp;
                // On success the profile is reloaded from the loader by item id and timestamp; if
                // it comes back null, the view is left as it was.
                ElevationProfile profile = loader.load(1, screen.itemId, itemTimestamp);
                if (profile != null) {
                    screen.elevationProfile = profile;
                    ViewAnimator flipper = screen.viewflipperElevProfile;
                    // Accessing a view before the fragment has set it throws through the
                    // uninitialized check, so this must only run while the fragment's views exist.
                    if (flipper == null) {
                        KotlinChecks.uninitialized("viewflipperElevProfile");
                        throw null;
                    }
                    flipper.setDisplayedChild(1);
                    ElevationProfileView profileView = screen.axisViewElevation;
                    if (profileView == null) {
                        KotlinChecks.uninitialized("axisViewElevation");
                        throw null;
                    }
                    profileView.setProfile(profile, new ScreenCallback(screen, (byte) 28));
                    return;
                }
                return;
            }
            // Every status other than SUCCEEDED shows flipper child 1 and the result message in a
            // long toast (duration 1).
            default: {
                ViewAnimator flipper = screen.viewflipperElevProfile;
                if (flipper == null) {
                    KotlinChecks.uninitialized("viewflipperElevProfile");
                    throw null;
                }
                flipper.setDisplayedChild(1);
                Toast.makeText((Context) primary, result.message, 1).show();
                return;
            }
        }
    }

    @Override
    public final void cancelOutdated() {
        TileProvider provider = (TileProvider) tertiary;
        synchronized (provider) {
            Iterator iterator = provider.tasks.values().iterator();
            while (iterator.hasNext()) {
                PrioritizedTask task = (PrioritizedTask) iterator.next();
                if (task.generation < provider.generation && task.executor.remove(task)) {
                    task.cancel(false);
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final int getCount() {
        // Number of entries currently held in the memory cache.
        return ((ResponseSink) secondary).size;
    }

    @Override
    public final Object get() {
        switch (kind) {
            // Kind 16 assembles a kind 11 holder with context, dispatcher and scheduler config in
            // primary, secondary and tertiary, the layout scheduleUpload reads.
            case 16: {
                Context context = (Context) ((ContextHolder) primary).value;
                Dispatcher dispatcher = (Dispatcher) ((ValueProvider) secondary).get();
                SchedulerConfig config = (SchedulerConfig) ((ModuleProvider) tertiary).get();
                return new StatefulHolder(context, dispatcher, config, (byte) 11);
            }
            default: {
                // Every other kind resolves its three providers and builds a service with two
                // fresh factories.
                KindedFactory firstFactory = new KindedFactory((byte) 17);
                KindedFactory secondFactory = new KindedFactory((byte) 15);
                ServiceBackend backend = (ServiceBackend) ((SingletonProvider) primary).get();
                OffsetState state = (OffsetState) ((CachedProvider) secondary).get();
                DependencyProvider dependency = (DependencyProvider) ((DependencyProvider) tertiary).get();
                return new AssembledService(firstFactory, secondFactory, backend, state, dependency);
            }
        }
    }

    @Override
    public final void prefetch(CacheKey4 source) {
        // Same cache check as findOrLoad, but a miss is queued with the prefetch flag set and
        // nothing is returned.
        if (((ResponseSink) secondary).get(source.id) != null) {
            return;
        }
        try {
            ((TileProvider) tertiary).enqueue(
                    source, (TileSource) ((TileProviderConfig) primary).tileSource, true);
        } catch (Exception e) {
        }
    }

    @Override
    public final float approachOffset(float velocity, float offset) {
        // This calculator never adds an approach offset.
        return 0.0F;
    }

    @Override
    public final SinkNode getSinkNode() {
        return (SinkNodeImpl) secondary;
    }

    @Override
    public final void onSuccess(Object result) {
        ClassIdMapper.debug("loadNewJavascriptEngine (success): Trying to acquire lock");
        // Under the holder's lock the loading state is reset to 0 and the new engine in primary is
        // installed; a different engine that was current before is marked destroyable rather than
        // destroyed here.
        synchronized (((JsEngineHolder) tertiary).lock) {
            ClassIdMapper.debug("loadNewJavascriptEngine (success): Lock acquired");
            JsEngineHolder holder = (JsEngineHolder) tertiary;
            holder.state = 0;
            JsEngine current = (JsEngine) holder.engine;
            if (current != null && (JsEngine) primary != current) {
                ClassIdMapper.debug("New JS engine is loaded, marking previous one as destroyable.");
                ((JsEngine) ((JsEngineHolder) tertiary).engine).markDestroyable();
            }
            ((JsEngineHolder) tertiary).engine = (JsEngine) primary;
            // A load report is sent only when the flag is on and a listener is registered, and it
            // is always marked successful since this is the success path.
            if ((Boolean) EngineFlags.reportEngineLoad.get()) {
                EngineLoadListener listener = (EngineLoadListener) ((JsEngineHolder) tertiary).listener;
                if (listener != null) {
                    LoadReport report = (LoadReport) secondary;
                    report.setSuccess(true);
                    listener.onLoaded(report.build());
                }
            }
        }
        ClassIdMapper.debug("loadNewJavascriptEngine (success): Lock released");
    }

    @Override
    public final void onRangeChanged(int level, long rangeStart, long rangeEnd) {
        TileProvider provider = (TileProvider) tertiary;
        synchronized (provider) {
            // Each range change raises the generation by one, so every task enqueued before it
            // becomes outdated for cancelOutdated; the listener hears the new range while the lock
            // is held.
            provider.generation += 1L;
            provider.rangeStart = rangeStart;
            provider.rangeEnd = rangeEnd;
            provider.level = level;
            TileProviderListener listener = provider.listener;
            if (listener != null) {
                listener.onRangeChanged(level, rangeStart, rangeEnd);
            }
        }
    }

    public final void dispatch(Applier module, TaskType taskType) {
        // Ordinal 0 adds the module to primary and tertiary, 1 to secondary and tertiary; for 2
        // and 3 a module with an owner goes only to tertiary, and one without goes to primary or
        // secondary respectively.
        switch (taskType.ordinal()) {
            case 0:
                ((MultiRoleHolder) primary).addNode(module);
                ((MultiRoleHolder) tertiary).addNode(module);
                return;
            case 1:
                ((MultiRoleHolder) secondary).addNode(module);
                ((MultiRoleHolder) tertiary).addNode(module);
                return;
            case 2:
                if (module.owner != null) {
                    ((MultiRoleHolder) tertiary).addNode(module);
                } else {
                    ((MultiRoleHolder) primary).addNode(module);
                }
                return;
            case 3:
                if (module.owner != null) {
                    ((MultiRoleHolder) tertiary).addNode(module);
                } else {
                    ((MultiRoleHolder) secondary).addNode(module);
                }

                return;
            default:
                Unreachable.fail();
                return;
        }
    }

    /**
     * Validates in order: both parameters and key material present, key length equal to the
     * parameters' key size, then the ID requirement matching the variant; each failure goes
     * through the error helper and returns null.
     */
    public final AesEaxKey build() {
        EaxParameters parameters = (EaxParameters) primary;
        if (parameters != null) {
            KeyMaterial keyMaterial = (KeyMaterial) secondary;
            if (keyMaterial != null) {
                if (parameters.keySize == ((SecretBytes) keyMaterial.secret).data.length) {
                    PrefixVariant variant = parameters.variant;
                    SecretBytes outputPrefix;
                    PrefixVariant noPrefix = PrefixVariant.NO_PREFIX;
                    // Any variant other than NO_PREFIX needs an integer id in tertiary, and
                    // NO_PREFIX must have none.
                    if (variant != noPrefix && (Integer) tertiary == null) {
                        KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (variant == noPrefix && (Integer) tertiary != null) {
                        KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    if (variant == noPrefix) {
                        outputPrefix = SecretBytes.copyOf(new byte[0]);
                    } else if (variant == PrefixVariant.PREFIX_ZERO) {
                        // Prefixed variants emit five bytes: one variant byte, 0 or 1, then the id
                        // big-endian; id 0x01020304 with PREFIX_ONE gives 01 01 02 03 04.
                        outputPrefix = SecretBytes.copyOf(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) tertiary).intValue()).array());
                    } else {
                        if (variant != PrefixVariant.PREFIX_ONE) {
                            ValueErrors.fail("Unknown AesEaxParameters.Variant: ", ((EaxParameters) primary).variant);
                            return null;
                        }
                        outputPrefix = SecretBytes.copyOf(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) tertiary).intValue()).array());
                    }
                    return new AesEaxKey(parameters, keyMaterial, outputPrefix, (Integer) tertiary);
                }
                KeyErrors.fail("Key size mismatch");
                return null;
            }
        }
        KeyErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    @Override
    public final float computeTarget(float velocity) {
        OffsetState state = (OffsetState) primary;
        float offset = state.currentOffset();
        Anchors anchors = state.anchors();
        FloatTransform positionalThreshold = (FloatTransform) secondary;
        FloatSource velocityThreshold = (FloatSource) tertiary;
        if (!Float.isNaN(offset)) {
            float abs = Math.abs(velocity);
            int i = 0;
            boolean moving = abs > 0.0F;
            boolean forward = moving && velocity > 0.0F;
            Object target;
            // With zero velocity the nearest anchor wins; at or above the velocity threshold the
            // nearest anchor in the direction of motion wins, regardless of distance.
            if (!moving) {
                target = anchors.closest(offset);
                target.getClass();
            } else if (Math.abs(velocity) >= Math.abs(((Number) velocityThreshold.value()).floatValue())) {
                target = anchors.closest(offset, forward);
                target.getClass();
            } else {
                // Below the velocity threshold the two anchors from closest(offset, false) and
                // closest(offset, true) are compared, and the positional threshold is applied to
                // the distance between them.
                target = anchors.closest(offset, false);
                target.getClass();
                float backwardPosition = anchors.positionOf(target);
                Object forwardAnchor = anchors.closest(offset, true);
                forwardAnchor.getClass();
                float forwardPosition = anchors.positionOf(forwardAnchor);
                float threshold = Math.abs(((Number) positionalThreshold.apply(
                        Float.valueOf(Math.abs(backwardPosition - forwardPosition)))).floatValue());
                // Moving forward, the distance is measured from the closest(offset, false) anchor
                // and reaching the threshold switches to the other one; moving backward, it is
                // measured from the closest(offset, true) anchor and reaching it keeps the
                // closest(offset, false) anchor. Example: anchors at 0 and 100, offset 40,
                // threshold 50, slow forward: 40 < 50 keeps 0, returning -40.
                if (Math.abs((!forward ? forwardPosition : backwardPosition) - offset) >= threshold) {
                    i = 1;
                }
                if (i == 1) {
                    if (forward) {
                        target = forwardAnchor;
                    }
                } else {
                    if (i != 0) {
                        Unreachable.fail();
                        return 0.0F;
                    }
                    if (!forward) {
                        target = forwardAnchor;
                    }
                }
            }
            return state.anchors().positionOf(target) - offset;
        }
        Failures.raise("The offset provided to computeTarget must not be NaN.");
        return 0.0F;
    }

    @Override
    public final void onError(String message) {
        ErrorReporter reporter = (ErrorReporter) secondary;
        ErrorTarget target = (ErrorTarget) tertiary;
        // A null message is replaced by the app's generic error string before reporting.
        if (message == null) {
            message = ((Context) primary).getString(R.string.error_occurred);
        }
        reporter.report(target, message);
    }

    /**
     * Returns a request holding the current id, spec and tags, then gives this builder a new
     * random id and a fresh copy of the spec, so later changes made through the builder do not
     * alter the returned request's spec.
     */
    public final BuiltWorkRequest buildRequest() {
        UUID id = (UUID) primary;
        WorkSpec spec = (WorkSpec) secondary;
        HashSet tags = (HashSet) tertiary;
        BuiltWorkRequest request = new BuiltWorkRequest();
        request.id = id;
        request.spec = spec;
        request.tags = tags;
        WorkConstraints constraints = spec.constraints;
        // Expedited work may not use content URI triggers or the battery-not-low, charging or idle
        // constraints; any of them makes the build fail.
        boolean hasUnsupportedConstraints = constraints.contentUriTriggers.triggers.size() > 0
                || constraints.requiresBatteryNotLow
                || constraints.requiresCharging
                || constraints.requiresDeviceIdle;
        if (((WorkSpec) secondary).expedited && hasUnsupportedConstraints) {
            Failures.raise("Expedited jobs only support network and storage constraints");
            return null;
        }
        // The builder continues with a fresh id and a copy of the spec.
        primary = UUID.randomUUID();
        WorkSpec source = (WorkSpec) secondary;
        WorkSpec copy = new WorkSpec();
        // The defaults set first are overwritten field by field from the source, except for the
        // id, which is set to the new random id at the end.
        copy.state = 1;
        copy.output = copy.input = WorkData.EMPTY;
        copy.constraints = WorkConstraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = source.id;
        copy.workerClassName = source.workerClassName;
        copy.state = source.state;
        copy.inputMergerClassName = source.inputMergerClassName;
        WorkData input = source.input;
        copy.input = new WorkData(input);
        WorkData output = source.output;
        copy.output = new WorkData(output);
        copy.initialDelay = source.initialDelay;
        copy.intervalDuration = source.intervalDuration;
        copy.flexDuration = source.flexDuration;
        WorkConstraints sourceConstraints = source.constraints;
        // The constraints get a new object, but the content URI trigger collection is taken over
        // by reference, as is the tags set, which stays shared with the returned request.
        WorkConstraints constraintsCopy = new WorkConstraints(0);
        constraintsCopy.requiredNetworkType = 1;
        constraintsCopy.contentTriggerUpdateDelay = -1L;
        constraintsCopy.contentTriggerMaxDelay = -1L;
        constraintsCopy.contentUriTriggers = new ContentUriTriggers();
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging;
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        constraintsCopy.requiredNetworkType = sourceConstraints.requiredNetworkType;
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = source.runAttemptCount;
        copy.backoffPolicy = source.backoffPolicy;
        copy.backoffDelayDuration = source.backoffDelayDuration;
        copy.periodStartTime = source.periodStartTime;
        copy.minimumRetentionDuration = source.minimumRetentionDuration;
        copy.scheduleRequestedAt = source.scheduleRequestedAt;
        copy.expedited = source.expedited;
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
        secondary = copy;
        copy.id = ((UUID) primary).toString();
        return request;
    }

    public final void clearCache() {
        ((ResponseSink) secondary).clear();
    }

    /**
     * True only for an applier that has an owner and sits in the primary or secondary node set; a
     * root applier is never reported as queued.
     */
    public final boolean isQueued(Applier applier) {
        boolean root = applier.owner == null;
        boolean queued = ((NodeSet) ((MultiRoleHolder) primary).nodes).contains(applier)
                || ((NodeSet) ((MultiRoleHolder) secondary).nodes).contains(applier);
        return !root && queued;
    }

    public final DrawCanvas getCanvas() {
        return ((DrawScope) tertiary).params.canvas;
    }

    public final DrawDensity getDensity() {
        return ((DrawScope) tertiary).params.density;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 12:
                return "MapTileProvider2";
            // Kind 22 joins the two strings with ", " and then adds the node's text after a
            // newline only when that text is not blank.
            case 22: {
                StringBuilder builder = new StringBuilder();
                LazyFactory2.appendSeparated(builder, (String) primary, ", ");
                LazyFactory2.appendSeparated(builder, (String) secondary, ", ");
                String text = ((SharedNode) tertiary).toString();
                if (!TextChecks.isBlank(text)) {
                    LazyFactory2.appendSeparated(builder, text, "\n");
                }
                return builder.toString();
            }
            // Kind 27 walks the list after its head node in secondary and prints name{v1, v2}; an
            // array value is printed by deepToString with the outer brackets stripped, so an int[]
            // {1, 2} appears as [1, 2], and a null value as null.
            case 27: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) primary);
                builder.append('{');
                ListenerList node = (ListenerList) secondary;
                String separator = "";
                while (true) {
                    node = (ListenerList) node.next;
                    if (node == null) {
                        return builder.append('}').toString();
                    }
                    Object value = node.value;
                    builder.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    separator = ", ";
                }
            }
            default:
                return super.toString();
        }
    }

    public final DrawDirection getDirection() {
        return ((DrawScope) tertiary).params.direction;
    }

    /**
     * A missing prefix gives the shared immutable empty list, so callers must not add to the
     * result.
     */
    public final List getByPrefix(byte[] prefix) {
        List list = (List) ((ConcurrentHashMap) primary).get(new PrefixKey(prefix));
        if (list != null) {
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    public final long getSize() {
        return ((DrawScope) tertiary).params.size;
    }

    @Override
    public final long getEventTime(int index) {
        long[] timings = (long[]) tertiary;
        // The index must lie in 0 to count - 1; times come back in ascending order, not in cue
        // order.
        ArgumentChecks.checkArgument(index >= 0);
        ArgumentChecks.checkArgument(index < timings.length);
        return timings[index];
    }

    /**
     * True when any of the three node sets still holds something.
     */
    public final boolean hasPending() {
        return !(((NodeSet) ((MultiRoleHolder) primary).nodes).isEmpty()
                && ((NodeSet) ((MultiRoleHolder) tertiary).nodes).isEmpty()
                && ((NodeSet) ((MultiRoleHolder) secondary).nodes).isEmpty());
    }

    public final void updateActivityState(Activity activity, ResultHolder2 newState) {
        @SuppressWarnings("unchecked")
        WeakHashMap<Activity, ResultHolder2> stateMap =
                (WeakHashMap<Activity, ResultHolder2>) tertiary;

        activity.getClass();

        // The lock guards only the state map; listeners are notified after it is released, so the
        // callbacks' executors never run while it is held.
        ReentrantLock stateLock = (ReentrantLock) secondary;
        stateLock.lock();
        try {
            ResultHolder2 oldState = stateMap.get(activity);
            // An unchanged state for the activity ends the call without notifying anyone; the map
            // holds activities as weak keys, so it does not keep them alive.
            if (newState.equals(oldState)) {
                return;
            }
            stateMap.put(activity, newState);
        } finally {
            stateLock.unlock();
        }
        TaggedHolder entry = (TaggedHolder) primary;

        Iterator iterator = ((ListenerRegistry) entry.value).listeners.iterator();
        iterator.getClass();

        while (iterator.hasNext()) {
            ActivityListener callback = (ActivityListener) iterator.next();
            // Only listeners registered for this activity get the new state, each recorded on the
            // listener and delivered on its own executor.
            if (callback.activity.equals(activity)) {
                callback.lastState = newState;
                callback.executor.execute(new SwitchRunnable(callback, newState, (byte) 16));
            }
        }
    }

    /**
     * The three object arguments are stored rotated: the context lands in primary, the first
     * argument in secondary and the second in tertiary, the layout the kind 19 onResult reads.
     */
    public StatefulHolder(Object primary, Object secondary,
                          Context tertiary, byte kind) {
        this.kind = kind;
        this.secondary = primary;
        this.tertiary = secondary;
        this.primary = tertiary;
    }

    /**
     * Plain constructor that stores the three arguments in their own slots under the given kind.
     */
    public StatefulHolder(Object primary, Object secondary,
                          Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public StatefulHolder(AdResponseHolder header, AdCallback callback, String adapterClassName) {
        this.kind = 29;
        primary = header;
        secondary = callback;
        // When no adapter class name is given, a default mediation adapter class name is stored.
        tertiary = adapterClassName != null ? adapterClassName : "com.google.ads.mediation.admob.AdMobAdapter";
    }

    /**
     * Stores the arguments rotated: the second goes to primary, the third to secondary and the
     * first to tertiary.
     */
    public StatefulHolder(byte kind, Object primary, Object secondary, Object tertiary, boolean x) {
        this.kind = kind;
        this.primary = secondary;
        this.secondary = tertiary;
        this.tertiary = primary;
    }

    public StatefulHolder(Context ctx, Executor backgroundExecutor, LoaderConfig config, LoaderListener listener) {
        this.kind = 25;

        // Listener and config are stored before the task goes to the executor; the task starts
        // loading during construction, and the wrapped task is kept in primary afterwards.
        secondary = listener;
        tertiary = config;
        ContextTask task = new ContextTask(this, ctx, (byte) 1);
        WrappedTask wrapped = new WrappedTask(task);
        backgroundExecutor.execute(wrapped);
        primary = wrapped;
    }

    public StatefulHolder(final Context context, LiteSdkInfo siteInfo) {
        this.kind = 0;
        // The adapter creator reference starts empty and is filled by setAdapterCreator.
        tertiary = new AtomicReference<>();
        primary = context;
        secondary = siteInfo;
    }

    public StatefulHolder(ArrayList cues) {
        this.kind = 24;
        // The cue list is copied and wrapped read-only, so later changes to the caller's list do
        // not reach the timeline.
        primary = Collections.unmodifiableList(new ArrayList<>(cues));
        secondary = new long[cues.size() << 1];
        for (int i = 0; i < cues.size(); i++) {
            TimedCue cue = (TimedCue) cues.get(i);

            long[] timings = (long[]) secondary;
            // Times stay in cue order in secondary for getCues, and a sorted copy goes to tertiary
            // for the event-time methods; cues with times 0 to 5 and 2 to 3 give 0, 5, 2, 3 and 0,
            // 2, 3, 5.
            timings[i << 1] = cue.startTime;
            timings[(i << 1) + 1] = cue.endTime;
        }
        long[] timings = (long[]) secondary;
        timings = Arrays.copyOf(timings, timings.length);
        tertiary = timings;

        Arrays.sort(timings);
    }

    public StatefulHolder(AnalyticsEvent app) {
        this.kind = 23;
        primary = app;
        // secondary starts as a clone of the event kept in primary, and the list of further events
        // starts empty.
        secondary = app.clone();
        tertiary = new ArrayList<AnalyticsEvent>();
    }

    public StatefulHolder(TileProviderConfig config) {
        this.kind = 12;

        primary = config;
        // The memory cache is sized by the config's capacity, and the tile loader is given twice
        // that, so a capacity of 50 passes 100.
        secondary = new ResponseSink((byte) 4, config.capacity);

        tertiary = new TileProvider((Context) config.context, config, (ResponseSink) secondary, ((TileProviderConfig) primary).capacity << 1);
    }

    public StatefulHolder(SpecBundle bundle) {
        this.kind = 5;
        primary = bundle;
        // The input and output specs of the bundle are converted once, here, and kept beside the
        // bundle.
        secondary = SpecConverters.convertInput((InputSpec) bundle.inputSpec);
        tertiary = SpecConverters.convertOutput((OutputSpec) bundle.outputSpec);
    }

    public StatefulHolder(String deviceName, byte kind) {
        this.kind = kind;

        switch (kind) {
            case 27:
                // Kind 27 starts with one head node held in both secondary and tertiary, and
                // toString walks the nodes after that head.
                this.tertiary = this.secondary = new ListenerList((byte) 2);
                primary = deviceName;

                break;
            default:

                // Any other kind builds a client config with a 10-minute long timeout and a
                // 60-second short timeout, and a copy of the default serial format whose first
                // option is set to true, keeping its other options and module.
                ClientConfigBuilder newStrategy = new ClientConfigBuilder();
                newStrategy.longTimeout = Durations.of(10L, TimeUnit.MINUTES);
                newStrategy.shortTimeout = Durations.of(60L, TimeUnit.SECONDS);

                secondary = new SharedFlowHolder(newStrategy);
                primary = deviceName;
                SerialFormat format = SerialFormat.DEFAULT;
                FormatOptions options = format.options;
                NameStrategy nameStrategy = (NameStrategy) options.nameStrategy;
                ModuleProvider module = format.module;
                boolean flag = options.flag;
                this.tertiary = new ConfiguredSerialFormat(
                        new FormatOptions(true, nameStrategy, flag),
                        Objects.requireNonNull(module));
        }
    }

    public StatefulHolder(View view) {
        this.kind = 10;

        primary = view;

        // The lazy value is built from a dispatcher bound to this holder only when first
        // requested.
        secondary = LazyFactory2.lazy(LazyMode.NONE, new TaskDispatcher(this, (byte) 3));
        tertiary = new SharedNode(view);
    }

    public StatefulHolder(ItemListProvider list, List items, StatefulHolder consumer) {
        this.kind = 14;
        // Both arguments are checked for null through getClass() before being stored.
        list.getClass();
        items.getClass();

        primary = list;
        secondary = items;
        tertiary = consumer;
    }

    public StatefulHolder(DrawScope scope) {
        this.kind = 6;
        tertiary = scope;
        // The draw scope in tertiary backs every canvas, density, direction and size getter and
        // setter; the request in primary is given this holder.
        primary = new ProductRequest(
                this, (byte) 5);
    }

    public StatefulHolder(Class workerClass) {
        this.kind = 13;
        tertiary = new HashSet<>();
        String workerClassName = workerClass.getName();
        // The spec gets a fresh random id, the worker class name is added as the first tag, and
        // inputs are merged with the overwriting merger.
        primary = UUID.randomUUID();
        secondary = new WorkSpec(((UUID) primary).toString(), workerClassName);
        ((HashSet) tertiary).add(workerClassName);
        ((WorkSpec) secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    public StatefulHolder(ConcurrentHashMap requests, PrimaryEntry primaryEntry, EntryAnnotations annotations,
                          Class cls) {
        this.kind = 15;
        // Holds the request map, primary entry and annotations; getByPrefix reads the map in
        // primary.
        this.primary = requests;
        this.secondary = primaryEntry;
        this.tertiary = annotations;
    }

    public StatefulHolder(TaggedHolder entry) {
        this.kind = 17;
        // The lock in secondary guards the weak per-activity state map in tertiary used by
        // updateActivityState.
        primary = entry;
        secondary = new ReentrantLock();
        tertiary = new WeakHashMap<Activity, ResultHolder2>();
    }
}
