/*
 * A MeasurementTask whose mode picks the API call made by execute. Mode 0 requests the conditional
 * user properties matching name and value, passing the BundleReceiver held in arg. Mode 1 reports
 * the Activity in arg as the current screen together with name and value. Any other mode sets a
 * user property from name, value and arg. Modes 1 and above also send the timestamp inherited from
 * MeasurementTask.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class UserPropertyTask extends MeasurementTask {

    public final byte mode;
    public final Object arg;
    public final String name;
    public final String value;
    public final Measurement service;

    public UserPropertyTask(Measurement service, String name, String value, Object connection, byte b) {
        this.mode = b;
        this.service = service;
        this.name = name;
        this.value = value;
        this.arg = connection;
        super((Measurement) service, true);
    }

    /**
     * Only mode 0 reacts to cancellation: it hands the BundleReceiver a null result, so the
     * receiver still gets a callback.
     */
    @Override
    public final void cancel() {
        switch (mode) {
            case 0:
                ((BundleReceiver) arg).onResult(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void execute() throws RemoteException {
        switch (mode) {
            case 0: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.getConditionalUserProperties(this.name, this.value, (BundleReceiver) this.arg);
                return;
            }
            case 1: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.setCurrentScreen(new AdBinderHelper((Activity) this.arg), this.name, this.value, this.timestamp);
                return;
            }
            default: {
                MeasurementApi api = this.service.api;
                Preconditions3.checkNotNull(api);
                api.setUserProperty(this.name, this.value, new AdBinderHelper(this.arg), true, this.timestamp);
                return;
            }
        }
    }

    /**
     * Screen variant: mode is fixed at 1 and arg holds the Activity that execute reports.
     */
    public UserPropertyTask(Measurement service, Activity activity, String name, String value) {
        this.mode = 1;
        this.service = service;
        this.arg = activity;
        this.name = name;
        this.value = value;
        super(service, true);
    }

}
