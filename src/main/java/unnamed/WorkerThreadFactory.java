package unnamed;

import java.util.concurrent.ThreadFactory;

/** Thread factory whose threads are chosen by kind; kind 0 makes the download service's worker threads. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final byte kind;

    public WorkerThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ADownloadService");
        // Downloads run in the background and must not keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
