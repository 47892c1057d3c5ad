/*
 * Tracks whether one subscriber is active and keeps the shared activeCount on its ObservableData
 * up to date. The manager's onActive runs when that count leaves zero, and onInactive runs when it
 * returns to zero. Once a subscriber becomes active, it is sent the current value through
 * dispatchValue. By default, subclasses stay alive, do nothing on release and ignore events.
 */
package unnamed;

public abstract class ReferenceSubscriber {
    public boolean active;
    public final ObservableData manager;
    public final Listener3 owner;
    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int refCount = -1;

    public ReferenceSubscriber(ObservableData manager, Listener3 owner) {

        this.manager = manager;
        this.owner = owner;
    }

    public final void setActive(boolean active) {
        // A call with the unchanged flag is ignored, so each real transition moves the count by
        // exactly one.
        if (active != this.active) {
            this.active = active;
            int delta = active ? 1 : -1;
            ObservableData manager = this.manager;
            int previousCount = manager.activeCount;
            manager.activeCount = delta + previousCount;
            // Only the outermost call reports transitions between zero and non-zero active subscribers.
            if (!manager.updatingActiveState) {
                manager.updatingActiveState = true;
                // Loops until the count stops moving, because a callback may reenter setActive.
                // For example, 0 to 1 fires onActive; if that callback drops the count back to 0,
                // the next pass fires onInactive.
                while (true) {
                    try {
                        int currentCount = manager.activeCount;
                        if (previousCount != currentCount) {
                            boolean becameInactive = previousCount > 0 && currentCount == 0;
                            if (previousCount == 0 && currentCount > 0) {
                                manager.onActive();
                            } else if (becameInactive) {
                                manager.onInactive();
                            }
                            previousCount = currentCount;
                            continue;
                        }
                    } catch (Throwable e) {
                        // The flag is cleared before rethrowing, so a failing callback cannot
                        // block later updates.
                        manager.updatingActiveState = false;
                        throw e;
                    }
                    manager.updatingActiveState = false;
                    break;
                }
            }
            // Reads the field rather than the parameter, since a callback above may have changed
            // this subscriber's state.
            if (this.active) {
                manager.dispatchValue(this);
            }
        }
    }

    public boolean isKeepAlive() {
        return true;
    }

    public void onRelease() {
    }

    public boolean onEvent(so3 source) {
        return false;
    }
}
