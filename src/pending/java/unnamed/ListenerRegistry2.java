/*
 * Holds a listener list guarded by a lock object, the executor the listeners belong to, and a
 * closed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ListenerRegistry2 {
    public final Object lock;
    public final ArrayList listeners;
    public final Executor executor;
    public boolean closed;

    public ListenerRegistry2(Executor executor, CompletionCallback callback) {
        // getClass rejects a null executor before any field is set.
        executor.getClass();
        this.executor = executor;
        this.lock = new Object();
        this.listeners = new ArrayList<>();
    }
}
