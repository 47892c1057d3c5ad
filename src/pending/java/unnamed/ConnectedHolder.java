/*
 * Wraps the given handler in a DispatchHandler with code 23, registers this toggle through a new
 * Registration and keeps that registration; toggling itself does nothing.
 */
package unnamed;

public final class ConnectedHolder extends ToggleBase {
    public final Registration registration;

    public ConnectedHolder(BackNavigationHandler handler) {
        DispatchHandler dispatchHandler = new DispatchHandler(handler, (byte) 23);
        Registration registration = new Registration(dispatchHandler);
        registration.register(this);
        this.registration = registration;
    }

    @Override
    public final void onToggled(boolean z) {
    }
}
