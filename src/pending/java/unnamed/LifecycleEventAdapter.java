/*
 * Routes lifecycle events to one of two behaviours chosen by eventType, casting target, key and
 * payload differently in each. With eventType 0, a value is built from a host on start, and on
 * stop its controls are locked and the value is cleared. Any other eventType adds an observer node
 * to a registration's list when the owner moves up into a given state, removes it when moving back
 * down, and detaches it on destroy.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEventAdapter implements LifecycleObserver {
    public final byte eventType;
    public final Object target;
    public final Serializable key;
    public final Object payload;

    /**
     * The three Object arguments are cast in onStateChanged by eventType, so they must match the
     * branch it selects or a ClassCastException follows.
     */
    public LifecycleEventAdapter(Object target, Serializable state, Object transform, byte eventType) {
        this.eventType = eventType;
        this.target = target;
        this.key = state;
        this.payload = transform;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        switch (this.eventType) {
            case 0: {
                ComponentHost host = (ComponentHost) this.target;
                ComputeState productState = (ComputeState) this.key;
                Function transform = (Function) this.payload;
                switch (event) {
                    case ON_START:
                        // The built value stays in the shared state until the next ON_STOP.
                        productState.value = transform.apply(host);
                        return;
                    case ON_STOP:
                        // Locks controls only when a value is held, then clears it, so a stop
                        // without an earlier start just sets null.
                        ButtonHolder holder = (ButtonHolder) productState.value;
                        if (holder != null) {
                            holder.lockControls();
                        }
                        productState.value = null;
                        return;
                    default:
                        return;
                }
            }
            default: {
                ObserverRegistration registration = (ObserverRegistration) this.target;
                LifecycleState state = (LifecycleState) this.key;
                ObserverNode arg = (ObserverNode) this.payload;
                Runnable runnable = registration.action;
                CopyOnWriteArrayList list = registration.observers;
                int ordinal = state.ordinal();
                // event that moves up into the given state
                LifecycleEvent upEvent = ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START : LifecycleEvent.ON_CREATE;
                LifecycleEvent downEvent = null;
                // Example: for a state of ordinal 3, the node is added on ON_START and removed on
                // ON_STOP, and each change runs the registration's action. States other than
                // ordinals 2, 3 and 4 have no up or down event, so only ON_DESTROY affects them.
                if (event == upEvent) {
                    list.add(arg);
                    runnable.run();
                } else if (event == LifecycleEvent.ON_DESTROY) {
                    // ON_DESTROY is checked before the down mapping, so it always detaches instead
                    // of only leaving the list.
                    registration.detach(arg);
                } else {
                    switch (state.ordinal()) {
                        case 2:
                            downEvent = LifecycleEvent.ON_DESTROY;
                            break;
                        case 3:
                            downEvent = LifecycleEvent.ON_STOP;
                            break;
                        case 4:
                            downEvent = LifecycleEvent.ON_PAUSE;
                            break;
                    }
                    if (event == downEvent) {
                        list.remove(arg);
                        runnable.run();
                    }
                }
                return;
            }
        }
    }
}
