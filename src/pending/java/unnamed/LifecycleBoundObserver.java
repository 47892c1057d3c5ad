/*
 * Ties a LiveData subscription to a LifecycleOwner. It counts as active while the owner is at
 * least STARTED, removes itself from the LiveData once the owner is destroyed, and unregisters
 * from the owner's lifecycle on release.
 */
package unnamed;

public final class LifecycleBoundObserver extends ReferenceSubscriber implements LifecycleEventObserver {
    public final LiveData liveData;
    public final LifecycleOwner owner2;

    public LifecycleBoundObserver(LiveData liveData, LifecycleOwner lifecycleOwner, Listener3 listener3) {
        super(liveData, listener3);
        this.liveData = liveData;
        this.owner2 = lifecycleOwner;
    }

    @Override // unnamed.ReferenceSubscriber
    public final void onRelease() {
        this.owner2.getLifecycle().removeObserver(this);
    }

    @Override // unnamed.ReferenceSubscriber
    public final boolean onEvent(LifecycleOwner lifecycleOwner) {
        // Matches only the same owner instance, by identity.
        return this.owner2 == lifecycleOwner;
    }

    @Override // unnamed.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleState lifecycleState = ((LifecycleStateHolder) this.owner2.getLifecycle()).currentState;
        if (lifecycleState == LifecycleState.DESTROYED) {
            this.liveData.removeObserver(this.owner);
            return;
        }
        LifecycleState previousState = null;
        // Repeats until the state stays the same across a setActive call, so a state change made
        // during setActive is applied too.
        while (previousState != lifecycleState) {
            setActive(isKeepAlive());
            previousState = lifecycleState;
            lifecycleState = ((LifecycleStateHolder) this.owner2.getLifecycle()).currentState;
        }
    }

    @Override // unnamed.ReferenceSubscriber
    public final boolean isKeepAlive() {
        // Active means STARTED or any later state in the enum order.
        return ((LifecycleStateHolder) this.owner2.getLifecycle()).currentState.compareTo(LifecycleState.STARTED) >= 0;
    }
}
