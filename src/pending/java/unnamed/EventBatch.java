/*
 * Listener whose three callbacks each wrap their request in an action object and queue it through
 * the inherited enqueue; only reset also holds this object's lock.
 */
package unnamed;

import java.util.Set;

public final class EventBatch extends AbstractPlayer implements EventListener {
    public EventBatch(Set set) {
        super(set);
    }

    @Override
    public final void submitEvent(CallbackListener event) {
        enqueue(new SubmitAction(event, (byte) 9));
    }

    @Override
    public final synchronized void reset() {
        enqueue(new ResetAction((byte) 21));
    }

    @Override
    public final void flush() {
        enqueue(new FlushAction((byte) 22));
    }
}
