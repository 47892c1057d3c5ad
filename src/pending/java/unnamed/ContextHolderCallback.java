/*
 * Lifecycle listener that does nothing on start and, on stop, notifies the owner's listeners with
 * a ContextHolder whose context is null.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderCallback implements LifecycleListener2 {
    public final SetSnapshot owner;

    public ContextHolderCallback(SetSnapshot owner) {
        this.owner = owner;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
        AbstractPlayer abstractPlayer = this.owner;
        abstractPlayer.notifyListeners(new ContextHolder((Context) null));
    }
}
