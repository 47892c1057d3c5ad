/*
 * Binder stub that accepts one callback transaction carrying an int result and forwards that
 * result to the wrapped OverrideCallback.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class BillingOverrideServiceCallbackStub extends BinderStub {

    public final OverrideCallback callback;

    public BillingOverrideServiceCallbackStub(OverrideCallback callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", (byte) 1);
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(Parcel parcel, int code) {
        // Only transaction code 1 is handled; any other code returns false and stays unhandled.
        if (code != 1) {
            return false;
        }
        int result = parcel.readInt();
        int marker = ParcelUtil.marker;
        int dataAvail = parcel.dataAvail();
        // Leftover bytes mean the sender wrote more than the single int, so the parcel is rejected
        // before the callback runs.
        if (dataAvail > 0) {
            throw new BadParcelableException(Helpers.concatInt(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        callback.onResult(result);
        return true;
    }
}
