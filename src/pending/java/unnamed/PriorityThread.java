/*
 * Thread whose behavior is fixed by the constructor used. The Runnable form runs that runnable at
 * background priority. The (ThreadGroup, String) form parks at the lowest priority until
 * interrupted. The String form loops, taking pooled tasks and resetting each one.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final byte priority;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.priority = (byte) 1;
    }

    @Override
    public final void run() {
        switch (this.priority) {
            case 0:
                // An InterruptedException from waiting for a task drops to this outer loop, which
                // simply starts waiting again.
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = PooledTask.poolLock;
                            reentrantLock.lock();
                            PooledTask pooledTask;
                            try {
                                // The pool lock is held only while a task is taken; the finally
                                // block releases it before onReset runs, so other threads can take
                                // tasks meanwhile.
                                pooledTask = Objects2.awaitNextTask();
                                // Reaching the head again means the queue is drained: stop this thread.
                                if (pooledTask == PooledTask.head) {
                                    PooledTask.head = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (pooledTask != null) {
                                pooledTask.onReset();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            case 1:
                // 10 is Android's background thread priority; 19, used below, is the lowest, for a
                // thread that only parks.
                Process.setThreadPriority(10);
                super.run();
                return;
            default:
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // wait() sits in a loop, so a wakeup without an interrupt does not end
                            // the thread; only an interrupt lets run return.
                            wait();
                        }
                    } catch (InterruptedException unused2) {
                    }
                }
                return;
        }
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.priority = (byte) 2;
    }

    public PriorityThread(String str) {
        super(str);
        this.priority = (byte) 0;
    }
}
