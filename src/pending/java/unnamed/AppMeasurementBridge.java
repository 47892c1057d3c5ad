/*
 * Immutable pairing of an AppMeasurementDynamiteService with a CallbackHolder; the constructor
 * stores both references exactly as given, without null checks.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Pairs an AppMeasurementDynamiteService with a CallbackHolder.
 */
public final class AppMeasurementBridge {
    public final AppMeasurementDynamiteService bridge;
    public final CallbackHolder callbackHolder;

    public AppMeasurementBridge(AppMeasurementDynamiteService bridge, CallbackHolder callbackHolder) {
        this.bridge = bridge;
        this.callbackHolder = callbackHolder;
    }
}
