/*
 * Timeout-backed task that is queued into a shared static pool when it has a timeout or a
 * deadline, with every change made under one static lock. The state byte tracks each task: 0 when
 * not queued and 1 once recycle has queued it. tryCancel resets state to 0 and takes the task out
 * of the pool if it is still queued.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledTask extends TimeoutBase {

    public static PooledTask head;
    public static final ResponseSink pool;
    public static final ReentrantLock poolLock = new ReentrantLock();
    public static final Condition poolCondition;
    public static final char maxPoolSize;
    public static final long idleTimeoutNanos = 60000000000L;

    /**
     * Changed only while poolLock is held; tryCancel returns true only when it finds 2 here.
     */
    public byte state;
    public long lastUsed;

    public int index = -1;

    public final void recycle() {
        long v = this.timeoutNanos;
        boolean closed = this.hasDeadline;
        // With neither a timeout nor a deadline the task is not queued and state is left as it is.
        if (v == 0L && !closed) {
            return;
        }

        final ReentrantLock lock = poolLock;
        lock.lock();
        try {
            // Calling recycle on a task whose state is not 0 throws rather than queueing it twice.
            if (state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            state = 1;
            Objects2.enqueue(this);
        } finally {
            lock.unlock();
        }
    }

    public void onReset() {
    }

    /**
     * Returns true only when state was 2. A state of 1 removes the task from the pool and returns
     * false, and a state of 0 just returns false.
     */
    public final boolean tryCancel() {
        final ReentrantLock lock = poolLock;
        lock.lock();
        try {
            byte prev = state;
            state = 0;
            if (prev == 1) {
                pool.remove(this);
            } else if (prev == 2) {
                return true;
            }
        } finally {
            lock.unlock();
        }
        return false;
    }

    static {
        // The pool starts with room for 8 tasks. The condition belongs to poolLock, so waiting on
        // it requires holding that lock.
        pool = new ResponseSink((byte) 8, false);
        pool.entries = new PooledTask[8];
        poolCondition = poolLock.newCondition();
        maxPoolSize = '\uea60';
    }

}
