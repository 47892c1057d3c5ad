/*
 * Notifies the listener, then builds a chain of asynchronous fallbacks on top of a failed seed
 * future. A completion task is attached before the chain is returned.
 */
package unnamed;

import java.util.Map;

/**
 * Tries the loaders named in a flag in order, falling back to the next one when the previous fails with a {@link BaseException}.
 **/
public final class ChainedLoader implements RequestLoader {

    public final Map loaders;
    public final Executor2 executor;
    public final LoadListener listener;

    public ChainedLoader(Map map, Executor2 executor2, LoadListener listener) {
        this.loaders = map;
        this.executor = executor2;
        this.listener = listener;
    }

    @Override
    public final ExecutableFuture load(LoadParams params) {
        ExecutableFuture sf;
        this.listener.onLoad(params);

        // Starting from an already-failed future makes the first resolved loader run. If no listed
        // name resolves, the caller receives this BaseException(3).
        sf = ResourceHelperBase.immediateFailedFuture(new BaseException(3));
        ExperimentFlag f = Flags2.LOADER_ORDER;
        for (String name : ((String) FlagRegistry.current.values.get(f)).split(",")) {
            // Names are trimmed, so "a, b" finds keys a and b; names with no loader are skipped.
            SingleLoader loader = (SingleLoader) this.loaders.get(name.trim());
            if (loader != null) {
                sf = ResourceHelperBase.catchingAsync(sf, BaseException.class, new TaggedFunction(loader, params, (byte) 6), this.executor);
            }
        }
        sf.addListener(new ExecutorTask(sf, new TaggedRunnable(this, (byte) 11), (byte) 0), Executors2.SHARED);
        return sf;
    }
}
