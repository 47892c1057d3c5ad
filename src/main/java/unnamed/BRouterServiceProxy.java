/*
 * Calls the routing app's service over Binder. Parameters are written into a parcel, sent as
 * transaction 1, and the track string is read from the reply. Both parcels are recycled after each
 * call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client-side Binder proxy for the routing app's service (transaction 1: getTrack). */
public final class BRouterServiceProxy implements IBRouterService {

    public IBinder remote;

    @Override
    public String getTrack(Bundle params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service side checks this token before it reads the arguments.
            data.writeInterfaceToken(DESCRIPTOR);
            // A 1 or 0 flag tells the service whether a Bundle follows.
            if (params != null) {
                data.writeInt(1);
                params.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply, before the result
            // string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
