/*
 * Multipurpose callback adapter that implements many single-method callback interfaces. Each
 * method casts the stored target to the type it expects and forwards to it or updates it.
 * onSuccess and onError also branch on kind, so one class serves loader, database, display-session
 * and banner callbacks depending on the byte given at construction. Several methods synchronize on
 * the target itself, so callbacks that touch the same host run one at a time. A target of the
 * wrong type for the invoked method fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.JsonWriter;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class CallbackDispatcher2 implements RequestErrorListener, TransformFunction, ValueConsumer, ResultCallback4, SuccessCallback, ResultHandler, ResultListener4, ValueSupplier, CompletionListener, ScoreFunction, FailureCallback {
    /**
     * Selects the branch in onSuccess and onError: 5, 6, 8 and 9 have their own cases, and every
     * other value takes the default retrying-loader path, including the 1 set by the no-argument
     * constructor.
     */
    public final byte kind;
    /**
     * Object every callback forwards to. It is not final, and its expected type depends on which
     * interface method is called.
     */
    public Object target;

    public CallbackDispatcher2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreError(Throwable error) {
    }

    @Override
    public final void onFinished() {
        // Clears the host's web view under the same lock that onResult holds, so a clear cannot
        // interleave with a swap already in progress.
        synchronized (((AdWebViewHost) this.target)) {
            ((AdWebViewHost) this.target).webView = null;
        }
    }

    @Override
    public final void writeParams(JsonWriter jsonWriter) throws IOException {
        // static read kept for class initialisation
        Object defaults = PingConfig.DEFAULT;
        // The raw byte count decides the branch. Under 10000 bytes, the Base64 text is written
        // (flag 0 is the default encoding). Otherwise only an MD5 digest of that text is written;
        // for example, a 12000-byte body yields bodydigest and bodylength 12000 with no body
        // field.
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.target;
        int length = body.length;
        String encoded = Base64.encodeToString(body, 0);
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String digest = HashUtils.digest(encoded, "MD5");
            // When the digest helper returns null, no body data is written at all and only
            // bodylength remains.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        // Written in both branches, and it is the raw byte length, not the length of the encoded
        // string.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public final void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers) {
        ((RequestErrorHandler) this.target).handleFailure(url, status, error, body, headers);
    }

    /**
     * Builds one audio and one video renderer from the holder's context. Both use the given
     * handler, each with its own listener, and the returned array holds audio first and video
     * second.
     */
    public final MediaRenderer[] createRenderers(Handler handler, ServiceHolder videoListener, ServiceHolder audioListener) {
        GcacheAnalytics holder = (GcacheAnalytics) this.target;
        Context context = holder.context;
        ErrorTask builder = new ErrorTask();
        builder.context = context;
        builder.capabilities = AudioDefaults.DEFAULT_CAPABILITIES;
        StateChecks.checkState(!builder.built);
        builder.built = true;
        // Defaults fill only slots that are still null: an empty audio processor chain, and a
        // capabilities watcher on the same context.
        if (builder.processorChain == null) {
            AudioProcessor[] processors = new AudioProcessor[0];
            builder.processorChain = new CompletionTask(processors);
        }
        if (builder.capabilitiesWatcher == null) {
            builder.capabilitiesWatcher = new CapabilitiesWatcher(context);
        }
        AudioOutput audioOutput = new AudioOutput(builder);
        CodecSelector selector = new CodecSelector(context, (byte) 20);
        AudioRenderer audioRenderer = new AudioRenderer(context, selector, handler, audioListener, audioOutput);
        Context videoContext = holder.context;
        // The video renderer gets its own CodecSelector, built the same way, instead of sharing
        // the audio one.
        CodecSelector videoSelector = new CodecSelector(videoContext, (byte) 20);
        return new MediaRenderer[]{audioRenderer, new VideoRenderer(videoContext, videoSelector, handler, videoListener)};
    }

    @Override
    public final void onResult(AbstractComponentHolder componentHolder) {
        WebViewHolder webView = (WebViewHolder) componentHolder;
        // The whole swap runs under the host lock. The previous view is destroyed before the new
        // one is stored, then the handle is linked to the host, a ready task is posted to the host
        // dispatcher, and only after that is the view started.
        synchronized (((AdWebViewHost) this.target)) {
            WebViewHolder previous = ((AdWebViewHost) this.target).webView;
            if (previous != null) {
                previous.destroy();
            }
            ((AdWebViewHost) this.target).webView = webView;
            Handle handle = webView.handle;
            // A view without a handle is still stored, posted and started; only the link back to
            // the host is skipped.
            if (handle != null) {
                handle.setHost((AdWebViewHost) this.target);
            }
            AdWebViewHost host = (AdWebViewHost) this.target;
            host.dispatcher.post(new WebViewReadyTask(webView, host, host.dispatcher, host.config));
            webView.start();
        }
    }

    @Override
    public final Object test(Object obj) {
        // Routes each signal entry by key to a registered handler or a map consumer. It returns
        // the same response object, so it can sit inside a transform chain.
        AdConfigurationHolder configuration = (AdConfigurationHolder) this.target;
        SignalResponse response = (SignalResponse) obj;
        HandlerRegistry registry = configuration.handlers;
        Map consumers = (Map) registry.mapConsumers;
        Map handlers = (Map) registry.signalHandlers;
        for (SignalEntry entry : (ArrayList<SignalEntry>) response.body.entries) {
            String key = entry.key;
            JSONObject data = entry.data;
            // Entries with null data are ignored. A key present in both maps reaches only the
            // handler, because the consumer branch is an else.
            if (handlers.containsKey(key) && data != null) {
                SignalHandler signalHandler = (SignalHandler) handlers.get(key);
                switch (signalHandler.type) {
                    // Type 0 stores the JSON as the detector's configuration, but only while the
                    // STORE_SIGNAL_CONFIG flag is on. The write is made under the detector's lock.
                    case 0:
                        if (data != null) {
                            ExperimentFlag flag = Flags2.STORE_SIGNAL_CONFIG;
                            if (((Boolean) FlagStore.INSTANCE.values.get(flag)).booleanValue()) {
                                GestureDetector2 detector = (GestureDetector2) signalHandler.target;
                                synchronized (detector) {
                                    detector.config = data;
                                }
                            }
                        }
                        break;
                    default:
                        // Every other handler type is treated as a consent update. optLong yields
                        // 0 when timestamp is absent.
                        long timestamp = data.optLong("timestamp");
                        // npa_reset takes precedence over npa. {npa_reset:true, npa:true} gives
                        // -1, {npa:true} gives 1, and both absent or false gives 0.
                        int npaState = data.optBoolean("npa_reset") ? -1 : data.optBoolean("npa") ? 1 : 0;
                        ConsentHolder consent = (ConsentHolder) signalHandler.target;
                        ((ConsentStore) consent.store).update(timestamp, npaState);
                        break;
                }
            } else if (consumers.containsKey(key) && data != null) {
                HashMapConsumer consumer = (HashMapConsumer) consumers.get(key);
                // The consumer receives a flat copy in which each value is the string that
                // optString returns, so nested JSON arrives as text.
                HashMap values = new HashMap();
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    String value = data.optString(name);
                    if (value != null) {
                        values.put(name, value);
                    }
                }
                consumer.consume(values);
            }
        }
        return response;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean empty = false;
        switch (this.kind) {
            // Kind 5 records the handle in the controller's session state, then creates a display
            // session. That session resolves the pending result; if none could be created, the
            // pending result is cancelled without interrupting. With no pending result, the
            // session is created and then unused.
            case 5: {
                NativeDisplayController controller = (NativeDisplayController) this.target;
                Handle handle = (Handle) obj;
                SessionState state = controller.state;
                synchronized (state) {
                    state.handle = handle;
                }
                // The state is locked twice, once for the write and once for the read, and
                // createSession runs outside both locks.
                SessionState currentState = controller.state;
                SettableResult pending;
                synchronized (currentState) {
                    pending = currentState.pendingResult;
                }
                DisplaySession session = controller.createSession("Google", true);
                if (session != null && pending != null) {
                    pending.set(session);
                } else if (pending != null) {
                    pending.cancel(false);
                }
                return;
            }
            // Kind 6 sends the target map as a message over the supplied handle.
            case 6:
                ((Handle) obj).send("sendMessageToNativeJs", (Map) this.target);
                return;
            case 8: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Kind 8 runs the stored function on the opened database. Any exception is logged
                // as a warning and not rethrown.
                try {
                    ((TransformFunction) this.target).test(database);
                } catch (Exception e) {
                    CoordsPrefs.warn("Error executing function on offline buffered ping database: ".concat(String.valueOf(e.getMessage())));
                }
                return;
            }
            // Kind 9 treats the result itself as an action and runs it.
            case 9:
                ((PendingAction) obj).execute();
                return;
            default: {
                RetryingLoader loader = (RetryingLoader) this.target;
                synchronized (loader) {
                    // Under the loader lock, the loading flag is cleared first. A non-null result
                    // resets backoff to its initial delay with zero attempts, marks the loader
                    // loaded, and delivers the result.
                    loader.loading.set(false);
                    if (obj != null) {
                        BackoffState backoff = loader.backoff;
                        backoff.currentDelay = backoff.initialDelay;
                        backoff.attempts = 0L;
                        loader.loaded.set(true);
                        loader.deliver(obj);
                    } else {
                        empty = true;
                    }
                    // finish runs on both paths; for example, a null result calls finish(true)
                    // without touching backoff or the loaded flag.
                    loader.finish(empty);
                }
                return;
            }
        }
    }

    @Override
    public final void handleSubscriptionResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        LaunchResult result = (LaunchResult) obj;
        Intent data = result.data;
        // The billing response code is read from the result intent. It is forwarded with the
        // intent extras to the activity's receiver when one is set; the extras are null when the
        // intent is null.
        int responseCode = BillingHelper.getBillingResult(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.q;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        // Logs a warning unless the activity result is -1 (Activity.RESULT_OK) and the billing
        // code is 0; for example, result -1 with code 1 still warns.
        if (resultCode != -1 || responseCode != 0) {
            BillingHelper.logWarn("ProxyBillingActivityV2",
                    "Subscription management action finished with resultCode: " + resultCode + " and billing's responseCode: "
                    + responseCode);
        }
        // The proxy activity is finished on every path, after the forwarding and the logging.
        activity.finish();
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            // Kind 5 reports the error only while its reporting flag is on; otherwise the error is
            // dropped.
            case 5: {
                ExperimentFlag flag = Flags2.REPORT_OMID_DISPLAY_ERRORS;
                if (((Boolean) FlagStore.INSTANCE.values.get(flag)).booleanValue()) {
                    AdsRuntime.INSTANCE.errorReporter.report("omid native display exp", error);
                }
                return;
            }
            // Kind 6 ignores errors entirely.
            case 6:
                break;
            case 8:
                // String.valueOf turns a null message into the text null, so the concat cannot
                // fail on it.
                CoordsPrefs.warn("Failed to get offline buffered ping database: ".concat(String.valueOf(error.getMessage())));
                break;
            case 9: {
                DelayedBannerLoader loader = (DelayedBannerLoader) this.target;
                // Kind 9 converts the error into an ad failure using the request info from the
                // loader's configuration, notifies the banner listener, then logs the failure
                // code.
                AdFailure failure = FontFileLoader.toAdFailure(error, ((AdConfigurationHolder) loader.component.configProvider.get()).requestInfo);
                loader.listener.onAdFailed(failure);
                ResourceHelperBase.logFailure(failure.code, "DelayedBannerAd.onFailure", error);
                return;
            }
            default: {
                RetryingLoader loader = (RetryingLoader) this.target;
                synchronized (loader) {
                    // The default kind clears the loading flag under the loader lock before
                    // anything else.
                    loader.loading.set(false);
                    if (error instanceof LoadException && !((LoadException) error).recoverable) {
                        throw null;
                    }
                    // finish(true) matches the call onSuccess makes for a null result, so a
                    // failure and an empty result end the loader the same way.
                    loader.finish(true);
                }
                return;
            }
        }
    }

    @Override
    public final void deliverResult(ParcelableResult result) {
        // The result is serialized before it is handed to the sink. A RemoteException from the
        // sink is logged with an empty message and swallowed.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ResultSink) this.target).deliver(result.serialize());
            return;
        } catch (RemoteException e) {
            CoordsPrefs.error("", e);
            return;
        }
    }

    @Override
    public final ListenableResult requestSignals(AdRequestParcel request) {
        SignalLoadState loadState = (SignalLoadState) ((CompletionTask) this.target).state;
        String requestJson = request.requestJson;
        FailedFuture failed;
        // Phase checks and transitions all happen under the state lock, so concurrent callers see
        // a single transition.
        synchronized (loadState.lock) {
            byte phase = loadState.phase;
            // Only phases 1 and 3 start or join a load. Once a load has started, later callers get
            // the same future, and their request JSON is ignored.
            if (phase == 1 || phase == 3) {
                if (loadState.started) {
                    return loadState.future;
                }
                // The first caller moves the phase to 3, keeps its request JSON, starts the timer,
                // and attaches a completion task that runs on the background executor.
                loadState.phase = 3;
                loadState.started = true;
                loadState.requestJson = requestJson;
                loadState.timer.start();
                loadState.future.addListener(new SignalLoadTask(loadState, (byte) 1), AdExecutors.BACKGROUND);
                return loadState.future;
            }
            // Any other phase yields an already-failed result built from LoadFailure(2). It is
            // created inside the lock and returned after the lock is released.
            failed = ResourceHelperBase.immediateFailed(new LoadFailure(2));
        }
        return failed;
    }

    /**
     * Sets kind 1, which takes the default branches, and leaves target null until it is assigned.
     */
    public CallbackDispatcher2() {
        this.kind = 1;
    }

    @Override
    public final Object get() {
        return (AdInfo) this.target;
    }

    @Override
    public final int score(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        // static read kept for class initialisation
        HashMap cache = CodecUtil.decoderCache;
        Format2 format = (Format2) this.target;
        String mimeType = codecInfo.mimeType;
        // A codec scores 0 when its MIME type matches neither the format's sample type nor its
        // alternative. A matching codec scores 1 only if it supports the format with the false
        // flag, otherwise 0.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CodecUtil.alternativeMimeType(format))) {
            return 0;
        }
        if (codecInfo.isFormatSupported(format, false)) {
            return 1;
        }
        return 0;
    }

    /**
     * Reports the stored item as long-pressed to the listener that is passed in.
     */
    @Override
    public final void accept(Object obj) {
        ((StateListener2) obj).onItemLongPressed((Item2) this.target);
    }
}
