/*
 * Uses double-checked locking. The volatile logger field is read without a lock, and only when it
 * is null does getLogger lock, read it again and look the Logger up by class name. kind only picks
 * which LockObject guards this; both branches of getLogger do the same work.
 */
package unnamed;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Creates the Logger named after a class on first use and caches it.
 */
public final class LazyLogger {
    public final byte kind;
    public final Serializable lock;
    /**
     * volatile makes a Logger written inside the lock visible to threads that read it without
     * locking.
     */
    public volatile Logger logger;
    public final String loggerName;

    public LazyLogger(Class clazz, byte kind) {
        this.kind = kind;
        // Kind 1 gets a LockObject built with 3 and every other kind one built with 2; loggerName
        // is the class's full name in both cases.
        switch (kind) {
            case 1:
                this.lock = new LockObject((byte) 3);
                this.loggerName = clazz.getName();
                return;
            default:
                this.lock = new LockObject((byte) 2);
                this.loggerName = clazz.getName();
                return;
        }
    }

    public final Logger getLogger() {
        Logger loggerLocal;
        Object lock;
        switch (this.kind) {
            case 0:
                loggerLocal = this.logger;
                if (loggerLocal != null) return loggerLocal;
                lock = (LockObject) this.lock;
                synchronized (lock) {
                    // Read again under the lock: another thread may have stored a logger between
                    // the first check and taking the lock, and this keeps the lookup to one per
                    // instance.
                    loggerLocal = this.logger;
                    if (loggerLocal != null) return loggerLocal;
                    Logger currentLogger = Logger.getLogger(this.loggerName);
                    this.logger = loggerLocal = currentLogger;
                    return loggerLocal;
                }
            default:
                loggerLocal = this.logger;
                if (loggerLocal != null) return loggerLocal;
                lock = (LockObject) this.lock;
                synchronized (lock) {
                    loggerLocal = this.logger;
                    if (loggerLocal != null) return loggerLocal;
                    Logger currentLogger = Logger.getLogger(this.loggerName);
                    this.logger = loggerLocal = currentLogger;
                    return loggerLocal;
                }
        }
    }

}
