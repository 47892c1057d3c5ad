/*
 * Binder stub for the paid-event listener interface. asInterface returns the in-process
 * implementation when the binder offers one and wraps it in a proxy otherwise. dispatchTransaction
 * answers incoming calls by code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OnPaidEventListenerStub extends BinderStub implements PaidEventListener {

    @Override
    public final boolean isSupported() {

        return true;
    }

    public static PaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof PaidEventListener) {
            return (PaidEventListener) queryLocalInterface;
        }
        return new PaidEventListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 reads an AdValueParcel, checks that the parcel holds no further data, and replies
        // with no exception. Code 2 replies with the int 1. Any other code returns false.
        if (i == 1) {
            AdValueParcel adValue = (AdValueParcel) ParcelReader.createParcelable(parcel, AdValueParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            ClassLoader classLoader = ParcelReader.classLoader;
            parcel2.writeInt(1);
            return true;
        }
        parcel2.writeNoException();
        return true;
    }

    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(AdValueParcel adValue) {}
}
