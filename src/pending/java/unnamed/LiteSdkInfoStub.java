/*
 * Server side of a binder interface with two calls, implemented by subclasses: transaction 1
 * replies with a version parcelable, and transaction 2 replies with an adapter-creator interface.
 * asInterface gives callers either the in-process object or a proxy that sends calls across the
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LiteSdkInfoStub extends AidlStub implements ILiteSdkInfo {
    public LiteSdkInfoStub(String desc) {
        super(desc);
    }

    /**
     * A null binder yields null. A binder in the same process returns its own object through
     * queryLocalInterface; otherwise LiteSdkInfoProxy wraps it with the same descriptor.
     */
    public static ILiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (localInterface instanceof ILiteSdkInfo) {
            return (ILiteSdkInfo) localInterface;
        }
        return new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", (byte) 3);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            LiteSdkVersion liteSdkVersion = this.getLiteSdkVersion();
            reply.writeNoException();
            ParcelWriter.writeParcelable(reply, liteSdkVersion);
            return true;
        }
        if (code != 2) {
            return false;
        }
        AdapterCreator adapterCreator = this.getAdapterCreator();
        reply.writeNoException();
        ParcelWriter.writeInterface(reply, adapterCreator);
        return true;
    }
}
