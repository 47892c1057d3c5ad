/*
 * Runnable that sends one event to a list of listeners: event 1 calls dispatchSecond on each
 * listener, and any other value calls dispatchFirst. The list is copied into a new ArrayList at
 * construction. The Throwable argument is not kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements Runnable {
    public final ArrayList callbacks;
    public final byte event;

    public CallbackDispatcher(List<Listener> initCallbacks, int initEvent, Throwable initThrowable) {

        super();
        Preconditions.checkNotNull("initCallbacks cannot be null", initCallbacks);

        this.callbacks = new ArrayList(initCallbacks);
        this.event = (byte)initEvent;
    }

    @Override
    public final void run() {
        int count = this.callbacks.size();
        int i;
        if(this.event != 1) {
            for(i = 0; i < count; ++i) {
                ((Listener) this.callbacks.get(i)).dispatchFirst();
            }

        } else {
            for(i = 0; i < count; ++i) {
                ((Listener) this.callbacks.get(i)).dispatchSecond();
            }

        }
    }
}
