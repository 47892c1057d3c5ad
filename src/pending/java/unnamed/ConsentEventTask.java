/*
 * A MeasurementTask that forwards one payload to the measurement API when it executes, with the
 * call chosen by mode. Mode 0 sends the Bundle as a conditional user property and mode 1 sends it
 * as consent. Any other mode logs the stored Exception as health data. The timestamp comes from
 * MeasurementTask.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ConsentEventTask extends MeasurementTask {
    public final byte mode;
    public final Object payload;
    public final Measurement service;

    public ConsentEventTask(Measurement service, Bundle payload, byte mode) {
        super(service, true);
        this.mode = mode;
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (mode) {
            case 0: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.setConditionalUserProperty((Bundle) payload, this.timestamp);
                return;
            }
            case 1: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.setConsent((Bundle) payload, this.timestamp);
                return;
            }
            default: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.logHealthData(5, "Error with data collection. Data lost.", new AdBinderHelper((Exception) this.payload), new AdBinderHelper((Object) null), new AdBinderHelper((Object) null));
                return;
            }
        }
    }

    /**
     * Error variant: mode is fixed at 2, and false is passed to the superclass instead of true.
     */
    public ConsentEventTask(Measurement service, Exception arg) {
        super(service, false);
        this.mode = 2;
        this.service = service;
        this.payload = arg;
    }
}
