/*
 * Runnable that either stores and logs a session timeout or updates the frontend's state, chosen
 * by mode. Both paths use the MeasurementHost reached through frontend.host.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {

    public final MeasurementFrontend frontend;
    public final long millis;
    public final byte mode;

    public SessionTimeoutTask(MeasurementFrontend frontend, long sessionTimeoutMs, byte mode) {
        this.mode = mode;
        this.frontend = frontend;
        this.millis = sessionTimeoutMs;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 makes sure the settings and logger are ready before use, stores millis as the
            // session timeout, then logs it verbosely.
            case 0:
                PersistedSettings settings = ((MeasurementHost) frontend.host).settings;
                MeasurementHost.ensureInitialized(settings);
                settings.sessionTimeout.set(millis);
                EventLogger logger = ((MeasurementHost) frontend.host).logger;
                MeasurementHost.ensureLoggerReady(logger);
                logger.verbose.log("Session timeout duration set", millis);
                break;
            // Any other mode passes true and millis to updateState, then asks the host's client to
            // fill a fresh AtomicReference, which is not kept here.
            default:
                frontend.updateState(true, millis);
                ((MeasurementHost) frontend.host).client().fetchInto(new AtomicReference<>());
                break;
        }
    }
}
