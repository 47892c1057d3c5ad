/*
 * Base for players that must be initialized exactly once. stop() performs that initialization by
 * marking the shared ExecutorHolder and setting initialized, and a second stop() fails. The
 * one-argument constructor registers with the holder's initializerCount, while the two-argument
 * one skips it.
 */
package unnamed;

public abstract class OneTimeInitializer extends AbstractPlayer {
    public boolean initialized;

    public final void checkInitialized() {
        if (!this.initialized) {
            ErrorReporter.fail("Not initialized");
        }
    }

    /**
     * Subclasses return true to leave initialization pending, in which case stop() changes
     * nothing.
     */
    public boolean needsDeferredInit() {
        return false;
    }

    public OneTimeInitializer(ExecutorHolder start) {
        super(start);
        ((ExecutorHolder) state).initializerCount++;
    }

    @Override
    public final void stop() {
        if (!this.initialized) {
            if (!needsDeferredInit()) {
                ((ExecutorHolder) state).markInitialized();
                this.initialized = true;
            }
        } else {
            ErrorReporter.fail("Can't initialize twice");
        }
    }

    // Does not count towards the holder's initializers
    public OneTimeInitializer(ExecutorHolder start, int flags) {
        super(start);
    }
}
