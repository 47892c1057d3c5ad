/*
 * Produces ad signal results for one request. requestSignals returns EMPTY_RESULT at once when
 * sourceMode is 2, or when a restricted request's key is missing from the allowlist flag.
 * Otherwise it submits a SignalCallable to the background executor. collectSignals adds one future
 * per adapter entry to a caller's list, each obtained from loadSignal. loadSignal runs a
 * SignalLoader and turns any failure or timeout into a SignalFallback value. Flags are read from
 * ConfigStore.INSTANCE at call time.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class AdSignalProvider implements SignalSource {

    /**
     * An empty JSON array, serialized as "[]", paired with an empty Bundle.
     */
    public static final SignalResult EMPTY_RESULT = new SignalResult(new JSONArray().toString(), new Bundle(), (byte) 1);

    public final BackgroundExecutor executor;

    public final ScheduledExecutorService scheduler;

    public final String requestKey;

    public final SignalParams params;

    public final Context context;

    public final AdRequestInfo requestInfo;

    public final KeyedCache keyedCache;

    public final AdapterLoader adapterLoader;

    public final SignalTracker tracker;

    public final int sourceMode;

    public AdSignalProvider(BackgroundExecutor executor, ScheduledExecutorService scheduledExecutorService, String str, SignalParams params, Context context, AdRequestInfo requestInfo, KeyedCache keyedCache, AdapterLoader adapterLoader, SignalTracker tracker, int i) {
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.requestKey = str;
        this.params = params;
        this.context = context;
        this.requestInfo = requestInfo;
        this.keyedCache = keyedCache;
        this.adapterLoader = adapterLoader;
        this.tracker = tracker;
        this.sourceMode = i;
    }

    @Override
    public final int getSourceType() {
        return 32;
    }

    public final ChainedFuture loadSignal(String str, List list, Bundle bundle, boolean preferred, boolean required) {
        SignalLoader loader = new SignalLoader(this, str, list, bundle, preferred, required);
        BackgroundExecutor executor = this.executor;
        // The loader runs on the background executor, and its future is wrapped so that timeout
        // and error handling can be chained onto it.
        ChainedFuture future = ChainedFuture.from(ResourceHelperBase.submit(loader, executor));
        ExperimentFlag experimentFlag = AdFlags.DISABLE_SIGNAL_TIMEOUT;
        ConfigStore configStore = ConfigStore.INSTANCE;
        // Unless the disable flag is true, the future is bounded by the SIGNAL_TIMEOUT_MS flag
        // value in milliseconds, with scheduler driving the timer.
        if (!((Boolean) configStore.flags.get(experimentFlag)).booleanValue()) {
            ExperimentFlag timeoutFlag = AdFlags.SIGNAL_TIMEOUT_MS;
            long timeout = ((Long) configStore.flags.get(timeoutFlag)).longValue();
            future = (ChainedFuture) ResourceHelperBase.withTimeout(future, timeout, TimeUnit.MILLISECONDS, this.scheduler);
        }
        // Catching Throwable means a timed-out or failed load resolves to the fallback for this
        // adapter name instead of failing.
        return ResourceHelperBase.catching(future, Throwable.class, new SignalFallback(str, (byte) 3), executor);
    }

    public final void collectSignals(ArrayList list, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            AdapterSpec spec = (AdapterSpec) entry.getValue();
            String name = spec.name;
            Bundle extras = this.requestInfo.adRequest.extras;
            // Each adapter's extras sit in the request extras under its name. When the request has
            // no extras, the bundle is null.
            Bundle bundle = extras != null ? extras.getBundle(name) : null;
            list.add(loadSignal(name, Collections.singletonList(spec.payload), bundle, spec.preferred, spec.required));
        }
    }

    @Override
    public final FutureResult requestSignals() {
        int mode = this.sourceMode;
        SignalResult emptyResult = EMPTY_RESULT;
        if (mode == 2) {
            return ResourceHelperBase.immediate(emptyResult);
        }
        AdRequestInfo requestInfo = this.requestInfo;
        if (requestInfo.restricted) {
            String key = Preconditions3.normalize(Preconditions3.toKey(requestInfo.adRequest));
            ExperimentFlag allowlistFlag = AdFlags.SIGNAL_ALLOWLIST;
            // The allowlist is split on commas with no trimming, so "a,b" matches key "b" but "a,
            // b" does not.
            if (!Arrays.asList(((String) ConfigStore.INSTANCE.flags.get(allowlistFlag)).split(",")).contains(key)) {
                return ResourceHelperBase.immediate(emptyResult);
            }
        }
        return ResourceHelperBase.submit(new SignalCallable(this, (byte) 15), this.executor);
    }
}
