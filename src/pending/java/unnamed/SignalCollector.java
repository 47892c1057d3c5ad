/*
 * Collects a signal asynchronously as an ExecutableFuture of SignalResult, reading the
 * FlagRegistry feature flags on every collect call. When collection is off, or no source is
 * available, collect returns an already-completed future holding an empty result with -1. The
 * basic path transforms a fetch from this instance's JsBridgeDispatcher. The extended path takes a
 * task from the shared client or from that dispatcher, transforms it asynchronously and may bound
 * it with a timeout; any Exception is then mapped through SignalFallback.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalCollector implements SignalSource {
    public final Context context;
    public final RequestFactory requestFactory;
    public JsBridgeDispatcher signalCollector;
    public final ScheduledExecutorService scheduler;
    public final Executor2 timeoutHandler;

    /**
     * The private dispatcher is created only when the shared-client flag is off at construction;
     * otherwise signalCollector stays null.
     */
    public SignalCollector(Context context, RequestFactory requestFactory, ScheduledExecutorService scheduledExecutorService, Executor2 executor2) {
        if (!((Boolean) FlagRegistry.INSTANCE.store.get(Flags2.SIGNAL_SHARED_CLIENT)).booleanValue()) {
            this.signalCollector = new JsBridgeDispatcher(context);
        }
        this.context = context;
        this.requestFactory = requestFactory;
        this.scheduler = scheduledExecutorService;
        this.timeoutHandler = executor2;
    }

    @Override
    public final int getType() {
        return 11;
    }

    @Override
    public final ExecutableFuture collect() {
        FlagRegistry flags = FlagRegistry.INSTANCE;
        // collect fetches only when SIGNAL_ENABLED is true and SIGNAL_DISABLED is false; otherwise
        // it returns the empty result.
        if (!((Boolean) flags.store.get(Flags2.SIGNAL_ENABLED)).booleanValue()) {
            return ResourceHelperBase.immediate(new SignalResult(null, -1, (byte) 0));
        }
        if (((Boolean) flags.store.get(Flags2.SIGNAL_DISABLED)).booleanValue()) {
            return ResourceHelperBase.immediate(new SignalResult(null, -1, (byte) 0));
        }
        if (!((Boolean) flags.store.get(Flags2.SIGNAL_EXTENDED)).booleanValue()) {
            if (this.signalCollector == null) {
                return ResourceHelperBase.immediate(new SignalResult(null, -1, (byte) 0));
            }
            return ResourceHelperBase.transform(ArgUtils.from(this.signalCollector.fetch()), new SignalTransform((byte) 13), Executors2.DEFAULT);
        }
        Task2 task;
        if (((Boolean) flags.store.get(Flags2.SIGNAL_SHARED_CLIENT)).booleanValue()) {
            // The shared client is initialized before its pending task is read, and the read
            // happens under the client's lock; a null task gives the empty result.
            SharedSignalClient.initialize(this.context, false);
            Object lock = SharedSignalClient.LOCK;
            synchronized (lock) {
                task = SharedSignalClient.pendingTask;
            }
        } else {
            task = this.signalCollector.fetch();
        }
        if (task == null) {
            return ResourceHelperBase.immediate(new SignalResult(null, -1, (byte) 0));
        }
        ExecutableFuture future = ResourceHelperBase.transformAsync(ArgUtils.from(task), new SignalAsyncTransform((byte) 12), Executors2.DEFAULT);
        if (((Boolean) flags.store.get(Flags2.SIGNAL_TIMEOUT_ENABLED)).booleanValue()) {
            // SIGNAL_TIMEOUT_MS gives the limit in milliseconds, enforced with scheduler; for
            // example, 500 bounds the future to half a second.
            long longValue = ((Long) flags.store.get(Flags2.SIGNAL_TIMEOUT_MS)).longValue();
            future = ResourceHelperBase.withTimeout(future, longValue, TimeUnit.MILLISECONDS, this.scheduler);
        }
        // Any Exception from the future is handled by SignalFallback, which runs on
        // timeoutHandler.
        return ResourceHelperBase.catching(future, Exception.class, new SignalFallback(this, (byte) 5), this.timeoutHandler);
    }
}
