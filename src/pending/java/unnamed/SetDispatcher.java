/*
 * Dispatches each payload by wrapping it in a kind-7 MultiHandler and passing that to
 * notifyListeners on the listener set given at construction.
 */
package unnamed;

import java.util.Set;

public final class SetDispatcher extends AbstractPlayer implements PayloadDispatcher {


    @Override
    public final void dispatch(AbstractComponentHolder actionPayload) {
        this.notifyListeners(new MultiHandler(actionPayload, (byte) 7));
    }

    public SetDispatcher(Set listeners) {
        super(listeners);
    }
}
