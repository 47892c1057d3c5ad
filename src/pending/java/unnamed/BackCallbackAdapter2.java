/*
 * Forwards back-gesture events from a BackEventSource handler to a BackPressCallback. Cancel and
 * press events pass straight through, while started and progressed events are first wrapped in a
 * BackEventWrapper. The handler's active flag combines a local enabled switch with the callback's
 * own isEnabled.
 */
package unnamed;

public final class BackCallbackAdapter2 extends BackEventHandler {


    public final BackPressCallback dispatcher;
    public boolean enabled;

    public BackCallbackAdapter2(BackPressCallback callback, BackEventSource source) {
        super();
        boolean enabled1 = callback.isEnabled();

        this.eventSource = source;
        // Starts active only if the callback is already enabled, the same result setEnabled(true)
        // would give.
        active = enabled1;

        this.dispatcher = callback;
        this.enabled = true;
    }

    @Override
    public final void onBackCancelled() {
        this.dispatcher.handleOnBackCancelled();
    }

    @Override
    public final void onBackPressed() {
        this.dispatcher.handleOnBackPressed();
    }

    @Override
    public final void onBackProgressed(fg4 event) {
        BackEventWrapper backEvent = new BackEventWrapper(event);
        this.dispatcher.handleOnBackProgressed(backEvent);
    }

    @Override
    public final void onBackStarted(fg4 sourceEvent) {
        sourceEvent.getClass();
        BackEventWrapper backEvent = new BackEventWrapper(sourceEvent);
        this.dispatcher.handleOnBackStarted(backEvent);
    }

    /**
     * The handler is active only when both this switch and the callback are enabled; for example,
     * setEnabled(true) with a disabled callback still leaves it inactive.
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
        boolean active = value && this.dispatcher.isEnabled();
        setActive(active);
    }
}
