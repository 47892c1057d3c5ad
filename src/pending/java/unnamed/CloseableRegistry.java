/*
 * Collects AutoCloseable resources in a CloseableStore, keyed ones in a map and unkeyed ones in a
 * list. close closes them all once and then runs onCleared. The closed flag is read outside the
 * lock, while the collections are only touched under it. A resource added after close is closed at
 * once instead of being stored.
 */
package unnamed;

import java.util.Iterator;

public abstract class CloseableRegistry {
    public final CloseableStore closeables = new CloseableStore();

    /**
     * Hook run at the end of every close call, including repeated calls after the store was
     * already closed.
     */
    public void onCleared() {
    }

    public final void addCloseable(AutoCloseable closeable) {
        CloseableStore closeableStore = this.closeables;
        if (closeableStore.closed) {
            // The registry is already closed, so the new resource is closed right away rather than
            // kept.
            CloseableStore.closeQuietly(closeable);
            return;
        }
        synchronized (closeableStore.lock) {
            closeableStore.others.add(closeable);
        }
    }

    public final AutoCloseable getCloseable(String key) {
        CloseableStore closeableStore = this.closeables;
        synchronized (closeableStore.lock) {
            return (AutoCloseable) closeableStore.keyed.get(key);
        }
    }

    public final void putCloseable(String key, AutoCloseable closeable) {
        CloseableStore closeableStore = this.closeables;
        if (closeableStore.closed) {
            CloseableStore.closeQuietly(closeable);
            return;
        }
        AutoCloseable autoCloseable;
        synchronized (closeableStore.lock) {
            // put replaces any resource under the same key; the value the key held before is
            // closed after the lock is released.
            autoCloseable = (AutoCloseable) closeableStore.keyed.put(key, closeable);
        }
        CloseableStore.closeQuietly(autoCloseable);
    }

    public final void close() {
        CloseableStore closeableStore = this.closeables;
        if (!closeableStore.closed) {
            // Set before taking the lock, so an add that sees it afterwards closes its resource
            // instead of storing it.
            closeableStore.closed = true;
            synchronized (closeableStore.lock) {
                Iterator it = closeableStore.keyed.values().iterator();
                while (it.hasNext()) {
                    AutoCloseable closeable = (AutoCloseable) it.next();
                    CloseableStore.closeQuietly(closeable);
                }
                Iterator it2 = closeableStore.others.iterator();
                while (it2.hasNext()) {
                    AutoCloseable closeable2 = (AutoCloseable) it2.next();
                    CloseableStore.closeQuietly(closeable2);
                }
                // Only the unkeyed list is emptied; keyed entries stay in the map after being
                // closed, so getCloseable can still return them.
                closeableStore.others.clear();
            }
        }
        onCleared();
    }
}
