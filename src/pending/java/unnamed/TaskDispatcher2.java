/*
 * Runs one of thirty kinds of deferred work, chosen by a one-byte type code, when an executor,
 * handler or scheduler calls run(). Callers pack the two objects that the work needs into payload
 * and extra. run() switches on the code and casts both objects to the types that branch expects.
 * Most branches act inline; four private helpers handle monitor scheduling, task continuation, and
 * success and failure callbacks on a task holder. Several branches read global singletons such as
 * the config store and the runtime, and some take a lock on the state they touch before reading or
 * writing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that carries two untyped objects and a type code; run() casts them to the types that
 * code expects, so a constructor call must pair the code with matching objects or run() throws
 * ClassCastException.
 */
public final class TaskDispatcher2 implements Runnable {
    // Selects which piece of work run() performs.
    public final byte taskType;
    /**
     * First object from the three-argument constructor; run() casts it to the main receiver of the
     * chosen branch, for example the ViewUpdater in case 0 or the InspectorTask in case 7.
     */
    public final Object payload;
    /**
     * Second object; usually the argument or target passed to the payload, such as the JSON object
     * in case 0 or the optional parent group in case 3, and null is allowed where a branch checks
     * for it.
     */
    public final Object extra;

    /**
     * Stores the first argument as payload and the second as extra; the four-argument overload
     * swaps them.
     */
    public TaskDispatcher2(Object onResult, Object onError, byte taskType) {
        // All three fields are final, so an instance never changes after construction and may be
        // posted more than once.
        this.taskType = taskType;
        this.payload = onResult;
        this.extra = onError;
    }

    /**
     * Starts the periodic monitor once, then appends one event for the snapshot while the batch is
     * below its configured cap.
     */
    private final void startMonitoring() {
        // Both casts fail with ClassCastException if code 17 was paired with other objects; a null
        // extra skips only the event append, not the scheduling.
        Monitor monitor = (Monitor) this.payload;
        MonitorSnapshot monitorSnapshot = (MonitorSnapshot) this.extra;
        // The started flag is checked and set under LOCK so concurrent callers schedule the
        // monitor only once, even when monitoring is disabled.
        synchronized (Monitor.LOCK) {
            if (!monitor.started) {
                monitor.started = true;
                if (Monitor.isEnabled()) {
                    try {
                        // A failure to read the app id is logged and leaves appId as it was, so
                        // the monitor is still scheduled below.
                        monitor.appId = AdsRuntime.INSTANCE.appIdProvider.fetchAppId(monitor.context);
                    } catch (RuntimeException | RemoteException e) {
                        AdsRuntime.INSTANCE.logger.logException("CuiMonitor.gettingAppIdFromManifest", e);
                    }
                    Context context = monitor.context;
                    // The device hash is computed once, when the monitor starts, and the same
                    // value is copied into every event built later.
                    monitor.deviceHash = DeviceHash.compute(context);
                    // The same configured interval serves as both the initial delay and the
                    // period; a value of 5000 first runs the monitor after 5 s and then every 5 s.
                    long intValue = ((Integer) ConfigStore.INSTANCE.values.get(Flags2.CUI_MONITOR_INTERVAL_MS)).intValue();
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = Executors2.SCHEDULER;
                    // Fixed delay measures from the end of one run, so slow runs never overlap;
                    // fixed rate measures from the start and may bunch runs after a stall.
                    if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.CUI_MONITOR_FIXED_DELAY)).booleanValue()) {
                        scheduledThreadPoolExecutor.scheduleWithFixedDelay(monitor, intValue, intValue, TimeUnit.MILLISECONDS);
                    } else {
                        scheduledThreadPoolExecutor.scheduleAtFixedRate(monitor, intValue, intValue, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }
        // Scheduling happens even without a snapshot; only the event append needs one.
        if (!Monitor.isEnabled() || monitorSnapshot == null) {
            return;
        }
        // The count check and the add share COUNT_LOCK so concurrent callers cannot push the batch
        // past CUI_MONITOR_MAX_EVENTS.
        synchronized (Monitor.COUNT_LOCK) {
            // A batch already holding the configured maximum silently drops this snapshot; with a
            // cap of 50 and 50 events present, nothing is added.
            if (((EventBatch) monitor.builder.message).getEventCount() < ((Integer) ConfigStore.INSTANCE.values.get(Flags2.CUI_MONITOR_MAX_EVENTS)).intValue()) {
                // A fresh event builder for each snapshot keeps every appended event independent
                // of the others.
                MessageBuilder newBuilder = EventProto.newBuilder();
                int i = monitorSnapshot.kind;
                // Each setter is preceded by ensureMutable so that it writes to a private copy of
                // the message rather than one already built.
                newBuilder.ensureMutable();
                EventProto.setKind((EventProto) newBuilder.message, i);
                boolean z = monitorSnapshot.enabled;
                newBuilder.ensureMutable();
                EventProto.setEnabled((EventProto) newBuilder.message, z);
                long j = monitorSnapshot.timestamp;
                newBuilder.ensureMutable();
                EventProto.setTimestamp((EventProto) newBuilder.message, j);
                newBuilder.ensureMutable();
                EventProto.setComplete((EventProto) newBuilder.message);
                String str = monitor.appInfo.packageName;
                newBuilder.ensureMutable();
                EventProto.setPackageName((EventProto) newBuilder.message, str);
                String str2 = monitor.appId;
                newBuilder.ensureMutable();
                EventProto.setAppId((EventProto) newBuilder.message, str2);
                String str3 = Build.VERSION.RELEASE;
                newBuilder.ensureMutable();
                EventProto.setOsVersion((EventProto) newBuilder.message, str3);
                int i2 = Build.VERSION.SDK_INT;
                newBuilder.ensureMutable();
                EventProto.setSdkVersion((EventProto) newBuilder.message, i2);
                byte b = monitorSnapshot.platform;
                newBuilder.ensureMutable();
                EventProto.setPlatform((EventProto) newBuilder.message, b);
                int i3 = monitorSnapshot.count;
                newBuilder.ensureMutable();
                EventProto.setCount((EventProto) newBuilder.message, i3);
                long j2 = monitor.deviceHash;
                newBuilder.ensureMutable();
                EventProto.setDeviceHash((EventProto) newBuilder.message, j2);
                byte b2 = monitorSnapshot.flags;
                newBuilder.ensureMutable();
                EventProto.setFlags((EventProto) newBuilder.message, b2);
                String str4 = monitorSnapshot.adUnit;
                newBuilder.ensureMutable();
                EventProto.setAdUnit((EventProto) newBuilder.message, str4);
                String str5 = monitorSnapshot.slot;
                newBuilder.ensureMutable();
                EventProto.setSlot((EventProto) newBuilder.message, str5);
                String str6 = monitorSnapshot.id;
                newBuilder.ensureMutable();
                EventProto.setId((EventProto) newBuilder.message, str6);
                // The snapshot id is looked up in the monitor's info store to fill the event's
                // info field.
                InfoEntry infoEntry = monitor.infoStore.lookup(monitorSnapshot.id);
                // Falls back to an empty string when no info entry or no text exists for the
                // snapshot id.
                String displayText2 = "";
                if (infoEntry != null) {
                    DisplayText displayText = infoEntry.text;
                    if (displayText != null) {
                        displayText2 = displayText.toString();
                    }
                }
                newBuilder.ensureMutable();
                EventProto.setInfo((EventProto) newBuilder.message, displayText2);
                String str7 = monitorSnapshot.state;
                newBuilder.ensureMutable();
                EventProto.setState((EventProto) newBuilder.message, str7);
                int i4 = monitorSnapshot.level;
                newBuilder.ensureMutable();
                EventProto.setLevel((EventProto) newBuilder.message, i4);
                String str8 = monitorSnapshot.key;
                newBuilder.ensureMutable();
                EventProto.setKey((EventProto) newBuilder.message, str8);
                String str9 = monitorSnapshot.tag;
                newBuilder.ensureMutable();
                EventProto.setTag((EventProto) newBuilder.message, str9);
                String str10 = monitorSnapshot.scope;
                newBuilder.ensureMutable();
                EventProto.setScope((EventProto) newBuilder.message, str10);
                long j3 = monitorSnapshot.duration;
                newBuilder.ensureMutable();
                EventProto.setElapsed((EventProto) newBuilder.message, j3);
                // Entries are copied into the event only when this flag is on; otherwise the event
                // carries no entries.
                if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.CUI_MONITOR_INCLUDE_ENTRIES)).booleanValue()) {
                    List list = monitor.entries;
                    newBuilder.ensureMutable();
                    EventProto.addAllEntries((EventProto) newBuilder.message, (AbstractCollection) list);
                }
                MessageBuilder batchBuilder = monitor.builder;
                // Each event is wrapped in a root message before it is added, so the batch holds
                // root messages rather than bare events.
                MessageBuilder newBuilder2 = RootProto.newBuilder();
                newBuilder2.ensureMutable();
                RootProto.setEvent((RootProto) newBuilder2.message, (EventProto) newBuilder.build());
                batchBuilder.ensureMutable();
                EventBatch.addEvent((EventBatch) batchBuilder.message, (RootProto) newBuilder2.build());
            }
        }
    }

    /**
     * Delivers the finished task to the result callback while holding the holder's state lock, so
     * it never runs at the same time as other callbacks on that holder.
     */
    private final void notifyResult() {
        // Code 25 puts the finished task in payload and a holder in extra whose target is the
        // result callback.
        synchronized (((TaskHolder) this.extra).state) {
            ((ResultCallback7) ((TaskHolder) this.extra).target).onResult((Task2) this.payload);
        }
    }

    /**
     * Requires the task to carry an exception; checkNotNull rejects a task that failed without
     * one.
     */
    private final void failTask() {
        synchronized (((TaskHolder) this.extra).state) {
            ErrorListener errorListener = (ErrorListener) ((TaskHolder) this.extra).target;
            Exception exception = ((Task2) this.payload).getException();
            Preconditions2.checkNotNull(exception);
            // The listener runs under the same state lock that notifyResult takes, so success and
            // error callbacks on one holder never overlap.
            errorListener.onError(exception);
        }
    }

    /**
     * Applies the continuation to the source task and relays the result, failure or cancellation
     * of the returned task to the target task.
     */
    private final void handleTaskResult() {
        TaskHolder taskHolder = (TaskHolder) this.extra;
        Task2 resultTask = (Task2) taskHolder.target;
        Task2 task2;
        TaskResult taskResult;
        try {
            // The holder's state is the continuation and its target the task to complete; convert
            // maps the finished source task in payload to a new task.
            task2 = (Task2) ((MultiHandler) taskHolder.state).convert((Task2) this.payload);
            // Reading the returned task's listener queue is inside the try, so a null returned
            // task fails the target here instead of escaping.
            taskResult = task2.listenerQueue;
        } catch (TaskException e) {
            // Unwraps a TaskException so that the target sees the underlying Exception; a
            // non-Exception cause keeps the wrapper.
            if (e.getCause() instanceof Exception) {
                resultTask.setException((Exception) e.getCause());
                return;
            }
            // For example, a TaskException whose cause is an Error or null is stored on the target
            // unchanged.
            resultTask.setException(e);
            return;
        } catch (Exception e2) {
            // Any other exception from the continuation fails the target directly, and no
            // listeners are registered.
            resultTask.setException(e2);
            return;
        }
        // All three listeners share this executor and use the holder itself as their callback, so
        // it relays each outcome to the target.
        TaskExecutor executor = Dispatchers2.EXECUTOR;
        // The success, failure and completion listeners are registered in this order on the
        // returned task's queue.
        taskResult.addListener(new TaskHolder(executor, (ResultCallback3) taskHolder));
        task2.await();
        taskResult.addListener(new TaskHolder((Executor) executor, (ErrorListener) taskHolder));
        task2.await();
        taskResult.addListener(new TaskHolder(executor, (Notifier) taskHolder));
        task2.await();
    }

    @Override
    public final void run() {
        // Any code not listed, including negative ones, falls to the default branch.
        switch (this.taskType) {
            // Code 0 passes extra as the argument of a named JavaScript function evaluated in the
            // payload's web view.
            case 0:
                ((ViewUpdater) this.payload).webView.evaluateJs("AFMA_updateActiveView", (JSONObject) this.extra);
                return;
            case 1:
                // Code 1 hands extra to the consumer; any Throwable, errors included, is logged
                // twice and swallowed, so the calling thread keeps running.
                ValueConsumer valueConsumer = (ValueConsumer) this.payload;
                Object obj = this.extra;
                try {
                    valueConsumer.accept(obj);
                    return;
                } catch (Throwable th) {
                    AdsRuntime.INSTANCE.logger.logError("EventEmitter.notify", th);
                    ClassIdMapper.logWarning("Event emitter exception.", th);
                    return;
                }
            // Code 2 forwards the event data to its handler without catching anything.
            case 2:
                ((EventHandler) this.payload).handle((EventData) this.extra);
                return;
            case 3:
                // Code 3 reports the bound view's state to the tracker; payload is the binding and
                // extra an optional parent group.
                ViewBinding viewBinding = (ViewBinding) this.payload;
                ViewGroup viewGroup = (ViewGroup) this.extra;
                ViewIds viewIds = viewBinding.viewIds;
                Tracker tracker = viewBinding.tracker;
                ViewState viewState = viewBinding.viewState;
                View view;
                // Only the view read happens under the state's lock; getState is called afterwards
                // without it.
                synchronized (viewState) {
                    view = viewState.view;
                }
                // A missing view sends nothing, whatever the state.
                if (view != null) {
                    boolean z = viewGroup != null;
                    // States 1 and 2 are sent as their own number; state 6 sends "2" and then "1";
                    // any other state sends nothing. The flag records whether a parent group was
                    // supplied.
                    if (viewState.getState() == 2 || viewState.getState() == 1) {
                        // For state 1 with a null group this sends "1" with the flag false.
                        tracker.sendEvent(viewIds.id, String.valueOf(viewState.getState()), z);
                        return;
                    } else if (viewState.getState() == 6) {
                        tracker.sendEvent(viewIds.id, "2", z);
                        tracker.sendEvent(viewIds.id, "1", z);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Code 4 passes the callback's result code to the holder's reporter.
            case 4:
                ((ReporterHolder) this.extra).reporter.report(((Callback3) this.payload).getResultCode());
                return;
            // Code 5 sets extra as the text of the holder's view.
            case 5:
                ViewUpdatable viewUpdatable = ((TextHolder) this.payload).view;
                viewUpdatable.setText((String) this.extra);
                return;
            // Code 6 fetches the request from the provider and hands it to the sink; a
            // RemoteException from either call is logged with an empty message and dropped.
            case 6:
                RequestProvider requestProvider = (RequestProvider) this.payload;
                ResultSink resultSink = (ResultSink) this.extra;
                try {
                    resultSink.onReady(requestProvider.getRequest());
                    return;
                } catch (RemoteException e) {
                    ClassIdMapper.logError("", e);
                    return;
                }
            case 7:
                // Code 7 builds a JSON description of the inspector state and publishes it to the
                // page as a JavaScript variable; extra is an optional redirect URL.
                InspectorTask inspectorTask = (InspectorTask) this.payload;
                String str = (String) this.extra;
                InspectorState inspectorState = inspectorTask.state;
                JSONObject jSONObject;
                // The whole object is built while holding the state's lock, and the expiry check
                // below may write to that state.
                synchronized (inspectorState) {
                    jSONObject = new JSONObject();
                    try {
                        jSONObject.put("platform", "ANDROID");
                        // An empty sdkVersion omits the key rather than sending a bare prefix.
                        if (!TextUtils.isEmpty(inspectorState.sdkVersion)) {
                            // The value is a fixed prefix followed by sdkVersion, so a version of
                            // 23 yields the prefix with 23 appended.
                            jSONObject.put("sdkVersion", "afma-sdk-a-v" + inspectorState.sdkVersion);
                        }
                        jSONObject.put("internalSdkVersion", inspectorState.internalSdkVersion);
                        jSONObject.put("osVersion", Build.VERSION.RELEASE);
                        jSONObject.put("adapters", inspectorState.adapters.toJson());
                        if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_INCLUDE_PLUGIN)).booleanValue()) {
                            String str2 = AdsRuntime.INSTANCE.logger.plugin;
                            if (!TextUtils.isEmpty(str2)) {
                                jSONObject.put("plugin", str2);
                            }
                        }
                        long j = inspectorState.networkExtrasExpiry;
                        AdsRuntime adsRuntime = AdsRuntime.INSTANCE;
                        // The expiry is in epoch seconds; once it has passed, the stored extras
                        // are reset to an empty object, and that change persists in the state.
                        if (j < System.currentTimeMillis() / 1000) {
                            inspectorState.networkExtras = "{}";
                        }
                        jSONObject.put("networkExtras", inspectorState.networkExtras);
                        jSONObject.put("adSlots", inspectorState.getAdSlots());
                        jSONObject.put("appInfo", inspectorState.appInfo.toJson());
                        String str3 = adsRuntime.logger.getSettings().getConfig().cld;
                        if (!TextUtils.isEmpty(str3)) {
                            // The cld string must parse as JSON; if it does not, the JSONException
                            // stops the remaining keys from being added.
                            jSONObject.put("cld", new JSONObject(str3));
                        }
                        if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_INCLUDE_SERVER_DATA)).booleanValue()) {
                            JSONObject serverData = inspectorState.serverData;
                            if (serverData != null) {
                                ClassIdMapper.logInfo("Server data: " + serverData.toString());
                                jSONObject.put("serverData", inspectorState.serverData);
                            }
                        }
                        if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_INCLUDE_GESTURE)).booleanValue()) {
                            jSONObject.put("openAction", inspectorState.openAction);
                            jSONObject.put("gesture", inspectorState.gesture);
                        }
                        jSONObject.put("isGamRegisteredTestDevice", adsRuntime.gam.isRegisteredTestDevice());
                        DeviceInfo deviceInfo = SignalsSerializer.INSTANCE.deviceInfo;
                        jSONObject.put("isSimulator", DeviceInfo.isSimulator());
                        if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_INCLUDE_UI_STORAGE)).booleanValue()) {
                            // Whether uiStorage is included depends only on this flag.
                            jSONObject.put("uiStorage", new JSONObject(inspectorState.uiStorage));
                        }
                        // The disk sections are added whenever their config key string is
                        // non-empty; the key's value itself is not used here.
                        if (!TextUtils.isEmpty((CharSequence) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_GMA_DISK_KEY))) {
                            jSONObject.put("gmaDisk", inspectorState.gmaDisk.json);
                        }
                        if (!TextUtils.isEmpty((CharSequence) ConfigStore.INSTANCE.values.get(Flags2.INSPECTOR_USER_DISK_KEY))) {
                            jSONObject.put("userDisk", inspectorState.userDisk.json);
                        }
                    } catch (JSONException e2) {
                        // On any JSONException the keys added so far remain and the rest are
                        // skipped.
                        AdsRuntime.INSTANCE.logger.logError("Inspector.toJson", e2);
                        ClassIdMapper.logException("Ad inspector encountered an error", e2);
                    }
                }
                // redirectUrl is added outside the state lock and only when non-empty.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        jSONObject.put("redirectUrl", str);
                    } catch (JSONException unused) {
                    }
                }
                // The object is published even after a JSON failure, so the page may receive a
                // partial description.
                inspectorTask.bridge.setJsVariable("window.inspectorInfo", jSONObject.toString());
                return;
            case 8:
                // Code 8 continues a task chain; see handleTaskResult.
                handleTaskResult();
                return;
            case 9:
                // Code 9 attaches extra's view to one tracker's session; the config flag and the
                // global modifier switch must both be on, and a finished tracker is skipped.
                if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.VIEW_TRACKING_ENABLED)).booleanValue() && ModifierUtils.INSTANCE.enabled) {
                    View view2 = (View) this.extra;
                    ViewTracker viewTracker = (ViewTracker) this.payload;
                    if (!viewTracker.finished) {
                        viewTracker.session.attach(view2);
                    }
                }
                return;
            case 10:
                // Code 10 attaches the view to each unfinished tracker in the group's map, then to
                // the group's observer even when the map is empty.
                ViewGroupTracker viewGroupTracker = (ViewGroupTracker) this.payload;
                View view3 = (View) this.extra;
                for (ViewTracker viewTracker2 : (Collection<ViewTracker>) ((HashMap) viewGroupTracker.trackers).values()) {
                    if (!viewTracker2.finished) {
                        viewTracker2.session.attach(view3);
                    }
                }
                ((ViewObserver) viewGroupTracker.observer).attach(view3);
                return;
            case 11:
                ScreenTask screenTask = (ScreenTask) this.payload;
                CallbackTarget callbackTarget = (CallbackTarget) this.extra;
                // Code 11 prepares the target before asking it for a presenter, and the presenter
                // is attached only when both it and the screen's config exist.
                callbackTarget.prepare();
                ViewIds screenIds = screenTask.viewIds;
                Presenter presenter = callbackTarget.getPresenter();
                PresenterConfig presenterConfig = screenIds.presenterConfig;
                if (presenterConfig != null && presenter != null) {
                    presenter.attach(presenterConfig);
                }
                // With the flag on, a target that is not in a window is paused and then released,
                // in that order.
                if (((Boolean) ConfigStore.INSTANCE.values.get(Flags2.PAUSE_DETACHED_VIEWS)).booleanValue() && !callbackTarget.isAttachedToWindow()) {
                    callbackTarget.onPause();
                    callbackTarget.release();
                    return;
                }
                return;
            // Codes 12, 14 and 15 each forward extra as an event to a callback reached through
            // payload; they differ only in the path to that callback.
            case 12:
                ((RemoteCallbackProxy) ((CanceledTask) ((PageRepository) ((BundleBuilder) this.payload).repository).task).callback).dispatchEvent((Event) this.extra);
                return;
            case 13:
                // Code 13 initializes the lifecycle with the context while holding the lifecycle's
                // lock, so init never overlaps other code that holds that lock.
                Lifecycle lifecycle = (Lifecycle) this.payload;
                Context context = (Context) this.extra;
                synchronized (lifecycle.lock) {
                    lifecycle.init(context);
                }
                return;
            case 14:
                ((EventDispatcher) this.payload).callback.dispatchEvent((Event) this.extra);
                return;
            case 15:
                ((Delegate) ((BundleBuilder) this.payload).repository).callback.dispatchEvent((Event) this.extra);
                return;
            case 16:
                // Code 16 copies the whole input stream into the descriptor's output stream.
                InputStream inputStream = (InputStream) this.payload;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.extra;
                // try-with-resources closes both the stream and the descriptor; a copy failure is
                // ignored, so the reader sees a truncated stream.
                try (InputStream input = inputStream;
                     OutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor)) {
                    CoroutineScopes.copy(input, output, false);
                } catch (IOException unused2) {
                }
                return;
            case 17:
                // Code 17 starts the monitor if needed and may record one event; see
                // startMonitoring.
                startMonitoring();
                return;
            case 18:
                // Code 18 creates a token for the context with a fixed label and delivers it
                // through the result owner.
                Context context2 = (Context) this.payload;
                ResultOwner resultOwner = (ResultOwner) this.extra;
                Token create = Token.create(context2, "GLAS");
                resultOwner.owner.deliver(create);
                return;
            case 19:
                // Code 19 runs extra's runnable; a RuntimeException is logged as a warning through
                // the connection's logger and dropped, while errors propagate.
                Connection connection = (Connection) this.payload;
                Runnable runnable = (Runnable) this.extra;
                try {
                    runnable.run();
                    return;
                } catch (RuntimeException e3) {
                    ((Logger3) connection.logger).logWarning("error caused by ", new Object[]{e3});
                    return;
                }
            case 20:
                // Code 20 completes a service binding: extra is the bound binder, possibly null,
                // and payload the service connection.
                IBinder binder = (IBinder) this.extra;
                int version = ServiceVersion.VERSION;
                OverlayService overlayService;
                // A local implementation is used directly; otherwise the binder is wrapped in a
                // proxy for the named interface.
                if (binder == null) {
                    overlayService = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
                    overlayService = localInterface instanceof OverlayService ? (OverlayService) localInterface
                            : new OverlayServiceProxy(binder, "com.google.android.play.core.lmd.protocol.ILmdOverlayService",
                            (byte) 3);
                }
                ServiceConnectionImpl serviceConnection = (ServiceConnectionImpl) this.payload;
                Connection boundConnection = (Connection) serviceConnection.connection;
                // The service is stored before linkToDeath, because the link step reads it back
                // from the connection.
                boundConnection.service = overlayService;
                ((Logger3) boundConnection.logger).logDebug("linkToDeath");
                try {
                    Connection linkedConnection = (Connection) serviceConnection.connection;
                    OverlayService service = (OverlayService) linkedConnection.service;
                    ((BaseBinderProxy) service).remote.linkToDeath((DeathMonitor) linkedConnection.deathRecipient, 0);
                } catch (RemoteException e4) {
                    ((Logger3) ((Connection) serviceConnection.connection).logger).logError(e4, "linkToDeath failed");
                }
                Connection readyConnection = (Connection) serviceConnection.connection;
                // Binding is cleared before the queued work is drained. The tasks run under the
                // list lock and the list is then emptied, so each task runs once.
                readyConnection.binding = false;
                synchronized ((ArrayList) readyConnection.pendingTasks) {
                    for (Runnable pendingTask : (ArrayList<Runnable>) ((Connection) serviceConnection.connection).pendingTasks) {
                        // A task that throws ends the loop before the clear, leaving the list in
                        // place.
                        pendingTask.run();
                    }
                    ((ArrayList) ((Connection) serviceConnection.connection).pendingTasks).clear();
                }
                return;
            // Code 21 passes the event to the counter's handler.
            case 21:
                ((RefCounter) this.payload).handle((RefEvent) this.extra);
                return;
            // Code 22 applies a conditional property to the store; extra holds the store and
            // payload the property.
            case 22:
                Store store = ((Holder2) this.extra).store;
                // Must run on the store's own thread.
                store.checkThread();
                ConditionalProp conditionalProp = (ConditionalProp) this.payload;
                // A null value removes the conditional property and a non-null value updates it;
                // either way nothing happens when the app is unknown.
                if (conditionalProp.property.getValue() == null) {
                    String appId = conditionalProp.appId;
                    // A null app id fails here before the store is touched.
                    Preconditions2.checkNotNull(appId);
                    AppRecord appRecord = store.findApp(appId);
                    if (appRecord != null) {
                        store.removeConditionalProperty(conditionalProp, appRecord);
                    }
                } else {
                    String appId = conditionalProp.appId;
                    Preconditions2.checkNotNull(appId);
                    AppRecord appRecord = store.findApp(appId);
                    if (appRecord != null) {
                        store.updateConditionalProperty(conditionalProp, appRecord);
                    }
                }
                return;
            case 23:
                // Code 23 records extra as the stored id; a previous id A followed by B fires the
                // callback, while A followed by A does not.
                EventSink eventSink = (EventSink) this.payload;
                String str4 = (String) this.extra;
                IdentityState identityState = ((MeasurementRuntime) eventSink.owner).getIdentityState();
                String previousId = identityState.storedId;
                // A change callback fires only when a previous id existed and differs; the first
                // id ever set does not fire it.
                boolean z2 = previousId != null && !previousId.equals(str4);
                // The new id is stored before the callback is fired, so the callback runs after it
                // is in place.
                identityState.storedId = str4;
                if (z2) {
                    ((MeasurementRuntime) eventSink.owner).getIdentityState().onIdChanged();
                    return;
                }
                return;
            case 24:
                // Code 24 clears a conditional property described by the bundle; payload is the
                // bundle and extra the sink.
                EventSink eventSink2 = (EventSink) this.extra;
                Bundle bundle = (Bundle) this.payload;
                // Both checks run before the bundle is read, and a missing or empty name then
                // fails at checkNotEmpty.
                eventSink2.checkOnWorkerThread();
                eventSink2.checkInitialized();
                String name = bundle.getString("name");
                Preconditions2.checkNotEmpty(name);
                MeasurementRuntime runtime = (MeasurementRuntime) eventSink2.owner;
                if (!runtime.isEnabled()) {
                    Diagnostics diagnostics = runtime.diagnostics;
                    // With measurement disabled, only a warning is logged and nothing is sent.
                    MeasurementRuntime.requireInitialized(diagnostics);
                    diagnostics.warningLog.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    // An empty-valued property with a zero timestamp describes the property being
                    // cleared.
                    UserProperty userProperty = new UserProperty(0L, null, name, "");
                    EventParcel expiredEvent;
                    try {
                        EventUtils eventUtils = runtime.eventUtils;
                        MeasurementRuntime.requireCreated(eventUtils);
                        // The expired event reuses the bundle's creation timestamp and its own
                        // name and parameter entries.
                        expiredEvent = eventUtils.createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException unused4) {
                        // If building the expired event is rejected, nothing is sent.
                        return;
                    }
                    // The cleared property takes its app id, timestamps, active flag, trigger and
                    // time to live from the bundle, together with the cleared user property and
                    // the expired event.
                    ConditionalProp clearedProp = new ConditionalProp(bundle.getString("app_id"), "", userProperty, bundle.getLong("creation_timestamp"),
                            bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null,
                            bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                    // The cleared property is sent through the runtime's remote service.
                    runtime.getRemoteService().sendConditionalProperty(clearedProp);
                }
                return;
            case 25:
                // Code 25 delivers a finished task to its result callback.
                notifyResult();
                return;
            // Code 26 passes payload as the enabled value to the sink, with true as the second
            // argument.
            case 26:
                ((EventSink) this.extra).setEnabled((Boolean) this.payload, true);
                return;
            // Code 27 sets extra's bitmap as the window background of the held activity.
            case 27:
                ((ActivityHolder) ((Wrapper) this.payload).holder).activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.extra);
                return;
            // Code 28 passes a failed task's exception to its error listener.
            case 28:
                failTask();
                return;
            default:
                // Any other code, 29 and up or negative, posts a new task of type 4 carrying the
                // listener to the discard task's handler.
                DiscardTask discardTask = ((AppServices) ((MeasurementService) this.payload).services).discardTask;
                Listener listener = (Listener) this.extra;
                Handler handler = (Handler) discardTask.handler;
                // Nothing is posted when no handler exists.
                if (handler != null) {
                    handler.post(new PostedTask(discardTask, listener, (byte) 4));
                    return;
                }
                return;
        }
    }

    // The boolean only distinguishes this overload, which takes its two objects in swapped order.
    public TaskDispatcher2(Object success, Object failure, boolean skipped, byte taskType) {
        // The type code is stored the same way as in the other constructor; only the payload and
        // extra slots are filled in reverse.
        this.taskType = taskType;
        this.extra = success;
        this.payload = failure;
    }
}
