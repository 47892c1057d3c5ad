/*
 * Times one task key. notifyChanged stores the current elapsedRealtime in store.secondCache under
 * key. stop removes that start and writes the elapsed milliseconds to store.thirdCache under
 * config.identifier. stop without an earlier notifyChanged does nothing, and a repeated
 * notifyChanged overwrites the start.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class TimerEntry implements Notifiable, Task {
    public final Clock clock;
    public final CacheHolder2 store;
    public final AdapterConfig2 config;
    public final String key;
    public TimerEntry(Clock clock, CacheHolder2 store, AdapterConfig2 config, String key) {
        this.clock = clock;
        this.store = store;
        this.config = config;
        this.key = key;
    }

    @Override
    public final void stop() {
        // Elapsed realtime keeps counting through device sleep and is not affected by wall-clock
        // changes.
        long now = SystemClock.elapsedRealtime();
        String identifier = config.identifier;
        CacheHolder2 store = this.store;
        ConcurrentHashMap starts = store.secondCache;
        String key = this.key;
        Long launch = (Long) starts.get(key);
        // With a start of 1000 and now 1750, 750 is stored. Entries sharing one identifier
        // overwrite each other's result.
        if (launch == null) return;
        starts.remove(key);
        Long timeTaken = (now - launch);
        store.thirdCache.put(identifier, timeTaken);
    }

    @Override
    public final void notifyChanged() {
        Long start = SystemClock.elapsedRealtime();
        store.secondCache.put(key, start);
    }
}
