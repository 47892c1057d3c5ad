/*
 * Passes each overlay lifecycle callback on to an AdProvider. Close and open also send a new event
 * to the relay; pause, resume, user-leave-hint and stop reach only the delegate.
 */
package unnamed;

public final class ForwardingListener implements OverlayListener {
    public final AdProvider delegate;
    public final ListenerRelay eventSink;

    public ForwardingListener(AdProvider adProvider, ListenerRelay relay) {
        this.delegate = adProvider;
        this.eventSink = relay;
    }

    @Override
    public final void onClosed(int i) {
        this.delegate.onClosed(i);
        // The relay learns of a close only after the delegate has handled it, and each call
        // creates a new event object.
        ListenerCall closedEvent = new ListenerCall((byte) 19);
        this.eventSink.dispatch(closedEvent);
    }

    @Override
    public final void onOpened() {
        this.delegate.onOpened();
        ListenerTask openedEvent = new ListenerTask((byte) 20);
        this.eventSink.dispatch(openedEvent);
    }

    @Override
    public final void onPaused() {
        this.delegate.onPaused();
    }

    @Override
    public final void onResumed() {
        this.delegate.onResumed();
    }

    @Override
    public final void onUserLeaveHint() {
        this.delegate.onUserLeaveHint();
    }

    @Override
    public final void onStopped() {
        this.delegate.onStopped();
    }
}
