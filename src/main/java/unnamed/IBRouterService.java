package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface of the routing app's service (btools.routingapp.BRouterService): getTrack takes the
 * request (lats, lons, profile, alternativeidx, timode...) and answers the route as GPX text, or
 * null when there is none.
 */
public interface IBRouterService extends IInterface {

    String DESCRIPTOR = "btools.routingapp.IBRouterService";

    String getTrack(Bundle params) throws RemoteException;

    /**
     * Service side of the interface: transaction 1 reads the request bundle and writes the
     * answer.
     */
    abstract class Stub extends Binder implements IBRouterService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            String result = getTrack(params);
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }
    }
}
