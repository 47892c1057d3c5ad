/*
 * Client side of a binder call. openSession writes its two interface arguments, a name and a fixed
 * int into a data parcel, in that order. It then sends the parcel as transaction code 1 through
 * the base class and returns the strong binder read from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy2 extends BinderProxyBase {
    public RemoteServiceProxy2(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }

    public final IBinder openSession(AdBinderHelper helper, String name, SessionArgument argument) {
        Parcel data = this.newDataParcel();
        ParcelUtils.writeInterface(data, helper);
        data.writeString(name);
        ParcelUtils.writeInterface(data, argument);
        // Parcel values are read back in the order they are written, so this write order has to
        // stay as it is.
        data.writeInt(244410000);
        Parcel reply = this.transactAndRead(data, 1);
        IBinder binder = reply.readStrongBinder();
        // The binder is read before the reply is recycled, because a recycled parcel must not be
        // read.
        reply.recycle();
        return binder;
    }
}
