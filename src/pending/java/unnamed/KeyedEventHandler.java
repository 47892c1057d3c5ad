/*
 * Adapter that forwards each event to a delegate handler, replacing the incoming object with the
 * key it was built with and passing the map through unchanged.
 */
package unnamed;

import java.util.Map;

public final class KeyedEventHandler implements EventHandler {

    public final EventKey key;
    public final EventHandler delegate;

    public KeyedEventHandler(EventKey key, EventHandler eventHandler) {
        this.key = key;
        this.delegate = eventHandler;
    }

    @Override
    public final void handleEvent(Object obj, Map map) {
        // obj must be a CallbackTarget, or this cast throws ClassCastException.
        CallbackTarget callbackTarget = (CallbackTarget) obj;
        this.delegate.handleEvent((EventKey) this.key, map);
    }
}
