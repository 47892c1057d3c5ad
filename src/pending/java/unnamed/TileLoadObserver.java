/*
 * Completion callback for a load. A failure is forwarded to the owning host. A result is stored
 * and wrapped in a new loader seeded with code point sequences for the SDK level. Every pending
 * host callback is then handed, with the new host state, to the host's handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Callback that stores the loaded result and notifies the pending callbacks.
 */
public final class TileLoadObserver extends LoadCallback {

    public final LoadHolder holder;

    public TileLoadObserver(LoadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Throwable error) {
        ((LoaderHost) holder.owner).onLoadFailed(error);
    }

    @Override
    public final void onSuccess(GeoAppController result) {
        LoadHolder holder = this.holder;
        // The result is stored before the loader is built, and the loader reads it back from the
        // holder.
        holder.result = result;
        GeoAppController loadedResult = (GeoAppController) holder.result;
        LoaderHost owner = (LoaderHost) holder.owner;
        LoaderConfig config = owner.config;
        LoaderOptions options = owner.options;
        Set set;
        if (Build.VERSION.SDK_INT >= 34) {
            set = Api34Sets.codePointSets();
        } else {
            set = CommonUtils.defaultCodePointSets();
        }

        GeoDataLoader builder = new GeoDataLoader();
        builder.config = config;
        builder.result = loadedResult;
        builder.options = options;
        if (!set.isEmpty()) {
            // Each code point array becomes one string, registered over its full length with its
            // own marker.
            for (int[] codePoints : (Set<int[]>) set) {
                int length = codePoints.length;
                String sequence = new String(codePoints, 0, length);
                SequenceMarker marker = new SequenceMarker(sequence, (byte) 2);

                builder.addSequence(sequence, 0, sequence.length(), 1, true, marker);
            }
        }
        holder.loader = builder;
        LoaderHost host = (LoaderHost) holder.owner;
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) host.lock).writeLock().lock();

        // Under the write lock the state becomes 1, and pending callbacks are moved to a local
        // list and cleared. Each callback is therefore notified only once, and dispatch runs
        // outside the lock.
        try {
            host.state = 1;
            list.addAll(host.callbacks);
            host.callbacks.clear();
        } finally {
            ((ReadWriteLock) host.lock).writeLock().unlock();
        }

        Handler dispatchHandler = host.handler;
        byte state = host.state;
        dispatchHandler.post(new CallbackDispatcher(list, state, null));
    }
}
