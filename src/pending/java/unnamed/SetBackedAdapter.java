/*
 * ListenerDispatcher built over a given set; on notifyEvent it dispatches a new EventAction with
 * code 13.
 */
package unnamed;

import java.util.Set;

public final class SetBackedAdapter extends ListenerDispatcher implements EventSink {
    public SetBackedAdapter(Set<? extends Object> set) {
        super(set);
    }

    @Override
    public final void notifyEvent() {
        this.dispatch(new EventAction((byte) 13));
    }
}
