/*
 * Runs one of many unrelated deferred actions, chosen by the kind byte fixed at construction. The
 * payload and context fields carry that action's two operands, and each branch of run casts them
 * to the types it needs. The actions cover billing overrides, popups, worker futures, a serial
 * task queue, sign-in results, disk caching, remote binder loading and task chaining. Kinds 0 to
 * 28 each have their own branch, and any other value takes the attribution-error branch. Only kind
 * 6 changes state after construction: it swaps payload for each task it polls, so a re-dispatched
 * instance resumes where it stopped.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbrw;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run and toString. Values 0 to 28 have their own case, and every other
     * value falls to the default attribution-error case.
     */
    public final byte kind;
    /**
     * Left non-final because kind 6 overwrites it with each task it polls from the queue.
     */
    public Object payload;
    /**
     * The second operand, typed per kind like payload and cast unchecked inside run.
     */
    public final Object context;

    /**
     * The caller must pair payload and context with the types the chosen kind casts to, or run
     * throws ClassCastException.
     */
    public DispatchRunnable(Object payload, Object context, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    // Same as the other constructor, with the first two arguments in the opposite order.
    public DispatchRunnable(Object context, Object payload, boolean reversed, byte kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case ends in a return or a throw, so no case falls through into the next.
        switch (this.kind) {
        case 0: {
            OverrideCheckCallback callback = (OverrideCheckCallback) this.context;
            Future future = (ListenableTask) this.payload;
            // A future that already failed goes straight to the callback, skipping the done check
            // and get.
            if (future instanceof FailedFuture2) {
                Throwable failure = ((FailedFuture2) future).getFailure();
                if (failure != null) {
                    callback.setException(failure);
                    return;
                }
            }

            Object obj;
            try {
                // get is only called on a finished future, so the loop below does not wait. An
                // unfinished one turns into an IllegalStateException, which goes to the callback
                // through the catch below.
                if (!future.isDone()) {
                    throw new IllegalStateException(JsonUtils.format("Future was expected to be done: %s", future));
                }

                boolean interrupted = false;
                // An interrupt retries get instead of failing. It is remembered so the thread's
                // interrupt flag can be restored once get returns or throws.
                while (true) {
                    try {
                        obj = future.get();
                    } catch (InterruptedException ex) {
                        interrupted = true;
                        continue;
                    } catch (Throwable ex) {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        throw ex;
                    }

                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                }
            } catch (ExecutionException ex) {
                callback.setException(ex.getCause());
                return;
            } catch (Throwable ex) {
                callback.setException(ex);
                return;
            }

            Integer value = (Integer) obj;
            int intValue = value;
            BillingEventLogger logger = (BillingEventLogger) callback.logger;
            // A positive override ends the billing flow here: it is logged as event 93 and passed
            // on as the outcome. Zero or a negative value runs the fallback instead. For example,
            // 3 yields an outcome built from 3 and the tester message.
            if (intValue > 0) {
                byte callbackKind = callback.kind;
                BillingOutcome outcome = BillingResultFactory.create(value, "Billing override value was set by a license tester.");
                logger.logEvent(93, callbackKind, outcome);
                ((Consumer2) callback.consumer).accept(outcome);
            } else {
                ((Runnable) callback.fallback).run();
            }
            return;
        }
        case 1: {
            PopupController popupController = (PopupController) this.payload;
            PopupState popupState = (PopupState) this.context;
            AnchorInfo anchorInfo = popupState.anchorInfo;
            // The anchor listener is told before any show decision, whether or not the popup ends
            // up shown.
            if (anchorInfo != null) {
                AnchorListener listener = anchorInfo.listener;
                if (listener != null) {
                    listener.onAnchorRemoved(anchorInfo);
                }
            }

            View view = (View) popupState.view;
            // Only a view still attached to a window, shown by its non-null token, gets the popup.
            // Otherwise only the pending slot is cleared.
            if (view != null && view.getWindowToken() != null) {
                // When canShow is false, the popup is shown explicitly at offset 0,0, and only if
                // it has an anchor. When canShow is true, it is just recorded as active.
                if (!popupController.canShow()) {
                    if (popupController.anchor != null) {
                        popupController.show(0, 0, false, false);
                        popupState.activePopup = popupController;
                    }
                } else {
                    popupState.activePopup = popupController;
                }
            }

            // Cleared on every path so the same pending popup is never handled twice.
            popupState.pendingPopup = null;
            return;
        }
        case 2:
            ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityLifecycleListener) this.context);
            return;
        case 3:
            ((DrawableCallbackView) this.context).invalidateDrawable((Drawable) this.payload);
            return;
        case 4: {
            CheckedListener listener = (CheckedListener) this.payload;
            Typeface typeface = (Typeface) this.context;
            ArgUtils target = (ArgUtils) listener.target;
            // The target is optional, and when it is missing the typeface is dropped.
            if (target != null) {
                target.apply(typeface);
            }
            return;
        }
        case 5:
            // h is read and m is updated while holding g's monitor, so the check and the update
            // form one step relative to other code that locks g.
            synchronized (((ConstraintTrackingWorker) this.context).g) {
                boolean constraintsUnmet = ((ConstraintTrackingWorker) this.context).h;
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.context;
                if (constraintsUnmet) {
                    worker.m.set(new StoppedSignal());
                } else {
                    worker.m.setResult((ExecutableFuture) this.payload);
                }
            }
            return;
        case 6: {
            // Drains the serial executor's queue on this thread: it runs the current task, polls
            // the next one and repeats until a poll returns null.
            SerialExecutor serialExecutor = (SerialExecutor) this.context;
            int batched = 0;
            try {
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable ex) {
                        // A failing task is only logged, so one bad task does not stop the drain.
                        Objects2.log(EmptyContext.INSTANCE, ex);
                    }

                    Runnable runnable = serialExecutor.poll();
                    if (runnable == null) {
                        return;
                    }

                    // Stored before any hand-off, so a re-dispatched run starts with this polled
                    // task, which has not yet run.
                    this.payload = runnable;
                    // After a batch of tasks, hand the thread back if the dispatcher wants it.
                    if (++batched >= 16) {
                        // batched is never reset. The check first happens after the sixteenth poll
                        // and then after every later poll. If the dispatcher needs the thread,
                        // this same runnable is dispatched again and this run returns.
                        if (MapUiUtils.isDispatchNeeded(serialExecutor.dispatcher, serialExecutor)) {
                            MapUiUtils.dispatchSafely(serialExecutor.dispatcher, serialExecutor, this);
                            return;
                        }
                    }
                }
            } catch (Throwable ex) {
                // Only failures from outside the per-task catch reach here, such as from poll or
                // dispatch. The running count is decremented under the lock and the error is
                // rethrown.
                synchronized (serialExecutor.lock) {
                    SerialExecutor.RUNNING_UPDATER.decrementAndGet(serialExecutor);
                }
                throw ex;
            }
        }
        case 7:
            ((Continuation2) this.context).onConnectionResult((ConnectionOutcome) this.payload);
            return;
        case 8: {
            ScopedRunnable scope = (ScopedRunnable) this.context;
            try {
                ((Runnable) this.payload).run();
            } finally {
                // finish runs even when the task throws, so the scope is closed on both paths.
                scope.finish();
            }
            return;
        }
        case 9: {
            ForegroundWorkRunnable foregroundRunnable = (ForegroundWorkRunnable) this.context;
            ListenableResult resultFuture = foregroundRunnable.resultFuture;
            ListenableWorker worker = foregroundRunnable.worker;
            WorkSpecRecord spec = foregroundRunnable.spec;
            try {
                // Any failure here, including a null foreground info, lands in the catch and fails
                // resultFuture.
                ForegroundNotice info = (ForegroundNotice) ((ListenableResult) this.payload).get();
                if (info == null) {
                    String message = "Worker was marked important (" + spec.id + ") but did not provide ForegroundInfo";
                    throw new IllegalStateException(message);
                }

                WorkLogger.get().debug(ForegroundWorkRunnable.TAG, "Updating notification for " + spec.id);
                // The worker is marked as running in the foreground before the notification update
                // is queued on the notifier's executor.
                worker.setRunInForeground(true);
                ForegroundNotifier notifier = foregroundRunnable.notifier;
                Context context = foregroundRunnable.context;
                UUID id = worker.getId();
                ListenableResult innerResult = new ListenableResult();
                notifier.executor.execute(new NotificationRunnable(notifier, innerResult, id, info, context, (byte) 0));
                // resultFuture is set from innerResult, which was just handed to the queued
                // NotificationRunnable.
                resultFuture.setResult(innerResult);
            } catch (Throwable ex) {
                resultFuture.setError(ex);
            }
            return;
        }
        case 10: {
            SignInCoordinator coordinator = (SignInCoordinator) this.context;
            SignInResult result = (SignInResult) this.payload;
            ConnectionStatus status = result.status;
            // Error code 0 means sign-in succeeded. Any other status is stored on the helper
            // unchanged.
            if (status.errorCode == 0) {
                ResolveAccountResult accountResult = result.resolveAccountResult;
                Animation3.requireNonNull(accountResult);
                ConnectionStatus accountStatus = accountResult.status;
                // A success with a failed account resolution is logged as a should-not-happen
                // condition and reported with the account's status.
                if (accountStatus.errorCode != 0) {
                    String statusText = String.valueOf(accountStatus);
                    Exception trace = new Exception();
                    Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                    coordinator.helper.setStatus(accountStatus);
                    coordinator.callbacks.finish();
                    return;
                }

                ActivityTaskHelper activityTaskHelper = coordinator.helper;
                IBinder binder = accountResult.binder;
                AccountAccessor accessor;
                // A missing binder leaves accessor null, which leads to the status-4 branch below.
                if (binder == null) {
                    accessor = null;
                } else {
                    int version = ServiceVersion.VERSION;
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    // queryLocalInterface returns the implementation itself when it lives in this
                    // process. Otherwise calls go through a proxy over the binder.
                    if (local instanceof AccountAccessor) {
                        accessor = (AccountAccessor) local;
                    } else {
                        accessor = new InterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
                    }
                }

                Set scopes = coordinator.scopes;
                activityTaskHelper.getClass();
                // Both accessor and scopes are required. They are stored on the helper and pushed
                // to the client only if it is already connected.
                if (accessor != null && scopes != null) {
                    activityTaskHelper.accountAccessor = accessor;
                    activityTaskHelper.scopes = scopes;
                    if (activityTaskHelper.connected) {
                        ((SensorSource) activityTaskHelper.client).apply(accessor, scopes);
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    // Either value being null is reported as a new status with code 4.
                    activityTaskHelper.setStatus(new ConnectionStatus(4, null, null));
                }
            } else {
                coordinator.helper.setStatus(status);
            }

            // Every path through this case calls finish exactly once, and the early return above
            // makes its own call.
            coordinator.callbacks.finish();
            return;
        }
        case 11: {
            LoadListenerList loadListenerList = (LoadListenerList) this.payload;
            SessionCallback callback = (SessionCallback) this.context;
            int level = PlatformVersion.LEVEL;
            TaskQueue queue = ((ServiceHolder) loadListenerList.holder).service.queue;
            // The callback is queued under code 25 before the flush, so the flush includes it.
            queue.enqueue(25, new Callback3(callback, (byte) 26));
            queue.flush();
            return;
        }
        case 12: {
            BillingClientHost host = (BillingClientHost) this.payload;
            ResultListener2 listener2 = (ResultListener2) this.context;
            BillingOutcome fallbackResult = BillingResultFactory.FALLBACK_RESULT;
            // Error codes 24 and 9 are reported with the shared fallback outcome, and that same
            // outcome then reaches the listener with an empty list.
            host.reportError(24, 9, fallbackResult);
            ListDefault defaults = ListDefaults.DEFAULT;
            listener2.onResult(fallbackResult, EmptyListHolder.EMPTY);
            return;
        }
        case 13: {
            BillingClientHost host = (BillingClientHost) this.payload;
            BillingOutcome billingResult = (BillingOutcome) this.context;
            ProductStore store = (ProductStore) host.broadcaster.store;
            ListenerBroadcaster broadcaster = host.broadcaster;
            // The result is delivered only when the broadcaster has a store. Otherwise it is
            // dropped with a warning.
            if (store != null) {
                ((ProductStore) broadcaster.store).dispatch(billingResult, null);
            } else {
                Log2.warn("BillingClient", "No valid listener is set in BroadcastManager");
            }
            return;
        }
        case 14:
            ((AdViewHost) this.payload).stop();
            // With the flag on, this runnable registers itself with the ad listener and leaves the
            // timer alone.
            if (Flags.isEnabled()) {
                ((AdViewHost) this.payload).getAdListener().register(this);
            } else {
                // elapsed is zeroed before fire is called, so a non-zero value fires exactly once.
                // For example, 500 becomes 0 and then fire runs, while 0 skips fire.
                boolean pending = ((DelayTimer) this.context).elapsed != 0L;
                ((DelayTimer) this.context).elapsed = 0L;
                if (pending) {
                    ((DelayTimer) this.context).fire();
                }
            }
            return;
        case 15: {
            CacheRequest request = (CacheRequest) this.payload;
            Executor2 executor = (Executor2) this.context;
            AdsRuntime runtime = AdsRuntime.RUNTIME;
            AdLoader adLoader = runtime.adLoader;
            Context requestContext = request.context;
            // When canLoad is false, the runtime loader is called directly on this thread. When it
            // is true, a LoadRunnable for the same request is queued on the given executor.
            if (!adLoader.canLoad(requestContext, request.adUnitId, request.adFormat)) {
                runtime.adLoader.load(requestContext, request.adUnitId, request.adFormat);
            } else {
                executor.execute(new LoadRunnable(request, (byte) 3));
            }
            return;
        }
        case 16: {
            Future future = (Future) this.payload;
            // Acts only on a future that is still running: it is cancelled with interruption, a
            // warning is logged and the optional timeout action runs. A finished or
            // already-cancelled future is left alone.
            if (!future.isDone() && !future.isCancelled()) {
                Runnable onTimeout = (Runnable) this.context;
                future.cancel(true);
                Log2.warn("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
            return;
        }
        case 17: {
            ExperimentFlag clearcutFlag = Flags2.CLEARCUT_ENABLED;
            boolean clearcutEnabled = (Boolean) ConfigStore.INSTANCE.flags.get(clearcutFlag);
            TaskResult taskResult = (TaskResult) this.payload;
            Context context = (Context) this.context;
            // Nothing is loaded when the clearcut flag is off.
            if (clearcutEnabled) {
                Object clearcut = null;
                try {
                    try {
                        // Any loader exception is wrapped as RemoteLoadException, so it joins
                        // RemoteException and NullPointerException in the outer catch, which only
                        // logs a warning.
                        IBinder iBinder = (IBinder) DynamiteLoader.load(context)
                                .getBinder("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                        int version = ClearcutLogger.VERSION;
                        if (iBinder != null) {
                            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                            if (local instanceof BinderInterface) {
                                clearcut = (BinderInterface) local;
                            } else {
                                clearcut = new ClearcutProxy(iBinder, "com.google.android.gms.ads.clearcut.IClearcut", (byte) 3);
                            }
                        }
                    } catch (Exception ex) {
                        throw new RemoteLoadException(ex);
                    }

                    // flag is set only after attach returns, so any failure before that leaves it
                    // unchanged.
                    taskResult.primary = clearcut;
                    AdBinderHelper adBinderHelper = new AdBinderHelper(context);
                    ((ClearcutProxy) (BinderInterface) taskResult.primary).attach(adBinderHelper);
                    taskResult.flag = true;
                    return;
                } catch (RemoteLoadException | RemoteException | NullPointerException ex) {
                    ClassIdMapper.warn("Cannot dynamite load clearcut");
                }
            }
            return;
        }
        case 18: {
            CacheTask cacheTask = (CacheTask) this.payload;
            SignalInput signalInput = (SignalInput) this.context;
            DiskCache diskCache = cacheTask.diskCache;
            String key = cacheTask.key;
            diskCache.getClass();
            // An empty key or a disabled cache means nothing is written.
            if (!TextUtils.isEmpty(key) && !diskCache.isDisabled()) {
                JSONObject result = new JSONObject();
                String serialized;
                build: {
                    try {
                        JSONObject signalRequest = new JSONObject();
                        signalRequest.put("params", signalInput.params);
                        signalRequest.put("signal_dictionary", SignalsSerializer.INSTANCE.serializer.serialize(signalInput.signals));
                        result.put("sr", signalRequest);
                        String rawSignal = signalInput.rawSignal;
                        // With no raw signal the entry is abandoned: serialized stays empty and
                        // the write below is skipped.
                        if (TextUtils.isEmpty(rawSignal)) {
                            serialized = "";
                            break build;
                        }

                        result.put("rs", Base64.encodeToString(DiskCache.encode(rawSignal).getBytes(StandardCharsets.UTF_8), 10));
                        AdsRuntime.RUNTIME.getClass();
                        result.put("ts_ms", System.currentTimeMillis());
                    } catch (JSONException ex) {
                        // A JSON error is only logged, and whatever was already put into result is
                        // still serialized and written.
                        AdsRuntime.RUNTIME.logger.logError("DiskCachingManager.createStringToWrite", ex);
                    }
                    serialized = result.toString();
                }

                if (!TextUtils.isEmpty(serialized)) {
                    PrefsStore store = diskCache.editor;
                    store.ensureLoaded();
                    Object lock = store.lock;
                    // ensureLoaded runs first, then the put and commit happen while holding the
                    // store's lock.
                    synchronized (lock) {
                        store.prefsEditor.putString(key, serialized).commit();
                    }
                }
            }
            return;
        }
        case 19: {
            Context context = (Context) this.payload;
            Flags2.initialize(context);
            ExperimentFlag disabledFlag = Flags2.MEASUREMENT_DISABLED;
            ConfigStore configStore = ConfigStore.INSTANCE;
            FlagValues flags = configStore.flags;
            // The whole case is skipped when the disabled flag is set.
            if (!(Boolean) flags.get(disabledFlag)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("measurementEnabled", (Boolean) flags.get(Flags2.MEASUREMENT_ENABLED));
                // When the deny flag is set, both ad_storage and analytics_storage are set to
                // denied in the bundle passed to the session.
                if ((Boolean) flags.get(Flags2.DENY_STORAGE)) {
                    bundle.putString("ad_storage", "denied");
                    bundle.putString("analytics_storage", "denied");
                }

                MeasurementSession session = Measurement.create(context, "am", (String) this.context, bundle).session;
                Object manager = null;
                try {
                    try {
                        IBinder iBinder = (IBinder) DynamiteLoader.load(context)
                                .getBinder("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        int version = MeasurementLoader.VERSION;
                        // A null binder leaves manager null. obtainParcel then throws
                        // NullPointerException, which the outer catch logs like a load failure.
                        if (iBinder != null) {
                            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            if (local instanceof MeasurementManager) {
                                manager = (MeasurementManager) local;
                            } else {
                                manager = new MeasurementProxy(iBinder,
                                        "com.google.android.gms.ads.measurement.IMeasurementManager", (byte) 3);
                            }
                        }
                    } catch (Exception ex) {
                        throw new RemoteLoadException(ex);
                    }

                    AdBinderHelper adBinderHelper = new AdBinderHelper(context);
                    MeasurementCallback measurementCallback = new MeasurementCallback(session);
                    BaseBinderProxy proxy = (MeasurementProxy) manager;
                    // The helper and then the callback are written to the parcel in that order
                    // before transaction 2 is sent.
                    Parcel parcel = proxy.obtainParcel();
                    ParcelUtils.write(parcel, adBinderHelper);
                    ParcelUtils.write(parcel, measurementCallback);
                    proxy.transact(parcel, 2);
                    return;
                } catch (RemoteLoadException | RemoteException | NullPointerException ex) {
                    ClassIdMapper.error("#007 Could not call remote method.", ex);
                }
            }
            return;
        }
        case 20: {
            OverlayController controller = AdsRuntime.RUNTIME.overlayController;
            OverlayController.launch(((zzbrw) this.context).a, (AdOverlayInfoParcel) this.payload, true, null);
            return;
        }
        case 21:
            ((WebView2) ((WebViewHolder) this.payload).webView).view.evaluateJavascript((String) this.context, null);
            return;
        case 22: {
            ImageSaver imageSaver = (ImageSaver) this.payload;
            Bitmap bitmap = (Bitmap) this.context;
            imageSaver.getClass();
            ByteDataCodec codec = ByteData.CODEC;
            ByteStringOutput byteOutput = new ByteStringOutput((byte) 1);
            // The bitmap is encoded to PNG into the byte buffer outside the lock, and only the
            // builder updates below are synchronized.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteOutput);
            synchronized (imageSaver.lock) {
                MessageBuilder builder = imageSaver.builder;
                MessageBuilder imageBuilder = Image.newBuilder();
                ByteData pngBytes = byteOutput.toByteString();
                // ensureMutable comes before each setter on the image builder and before addEntry
                // on the shared builder.
                imageBuilder.ensureMutable();
                Image.setPayload((Image) imageBuilder.instance, pngBytes);
                imageBuilder.ensureMutable();
                Image.setFlagA((Image) imageBuilder.instance);
                imageBuilder.ensureMutable();
                Image.setFlagB((Image) imageBuilder.instance);
                Image image = (Image) imageBuilder.build();
                builder.ensureMutable();
                ImageBuilder.addEntry((ImageBuilder) builder.instance, image);
            }
            return;
        }
        case 23:
            // A cancelled source cancels the target task instead of converting.
            if (((Task2) this.payload).cancelled) {
                ((Task2) ((TaskHolder) this.context).task).cancel();
            } else {
                Object converted;
                try {
                    converted = ((Converter) ((TaskHolder) this.context).converter).convert((Task2) this.payload);
                } catch (TaskException ex) {
                    // A TaskException whose cause is an Exception passes that cause to the target.
                    // One with no cause or a non-Exception cause is passed itself.
                    boolean hasExceptionCause = ex.getCause() instanceof Exception;
                    Task2 task = (Task2) ((TaskHolder) this.context).task;
                    if (hasExceptionCause) {
                        task.setException((Exception) ex.getCause());
                        return;
                    }
                    task.setException(ex);
                    return;
                } catch (Exception ex) {
                    ((Task2) ((TaskHolder) this.context).task).setException(ex);
                    return;
                }
                ((Task2) ((TaskHolder) this.context).task).setResult(converted);
            }
            return;
        case 24: {
            OwnerCallbackHolder eventHolder = (OwnerCallbackHolder) this.payload;
            String extra = (String) this.context;
            EventLogger logger = eventHolder.logger;
            // Without a logger the event is dropped.
            if (logger != null) {
                logger.logEvent("exception", "what", "ExoPlayerAdapter exception", "extra", extra);
            }
            return;
        }
        case 25: {
            AtomicInteger counter = GcacheAnalytics.COUNTER;
            ((CallbackTarget) this.payload).dispatchEvent("onGcacheInfoEvent", (HashMap) this.context);
            return;
        }
        case 26:
            ((ProtoConstants) this.payload).send((String) this.context);
            return;
        case 27: {
            UrlHandler urlHandler = (UrlHandler) this.payload;
            // The string is parsed into a Uri before the channel check, so parsing happens even
            // when nothing handles it.
            Uri uri = Uri.parse((String) this.context);
            ChannelTarget channel = ((ProtoConstants) urlHandler.owner.target).channel;
            // Without a channel the URI is not handled, and a notice is logged instead.
            if (channel == null) {
                ClassIdMapper.notice("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
            } else {
                channel.handleUri(uri);
            }
            return;
        }
        case 28:
            // The future and runnable are wrapped in an ExecutorTask and run on the shared
            // executor, not on this thread.
            Executors2.EXECUTOR.execute(new ExecutorTask((PendingFuture) this.payload, (Runnable) this.context, (byte) 29));
            return;
        default: {
            AttributionManager attributionManager = (AttributionManager) this.payload;
            Throwable error = (Throwable) this.context;
            ExperimentFlag reportingFlag = Flags2.FULL_ATTRIBUTION_REPORTING;
            boolean fullReporting = (Boolean) ConfigStore.INSTANCE.flags.get(reportingFlag);
            Context context = attributionManager.context;
            // The flag chooses between full and sampled reporting. Each time, a new reporter is
            // created for the context and stored on the manager before it reports the error.
            if (fullReporting) {
                attributionManager.reporter = AttributionReporter.create(context);
                attributionManager.reporter.reportError("AttributionReporting.getUpdatedUrlAndRegisterSource", error);
            } else {
                attributionManager.sampledReporter = AttributionReporter.createSampled(context);
                attributionManager.sampledReporter.reportError("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", error);
            }
            return;
        }
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom description: a holder named after this class, with the callback
        // appended as a new tail entry of its tertiary list. Other kinds use Object's default.
        switch (this.kind) {
        case 0: {
            StatefulHolder holder = new StatefulHolder(DispatchRunnable.class.getSimpleName(), (byte) 27);
            OverrideCheckCallback callback = (OverrideCheckCallback) this.context;
            ListenerList entry = new ListenerList((byte) 2);
            ((ListenerList) holder.tertiary).next = entry;
            holder.tertiary = entry;
            entry.value = callback;
            return holder.toString();
        }
        default:
            return super.toString();
        }
    }
}
