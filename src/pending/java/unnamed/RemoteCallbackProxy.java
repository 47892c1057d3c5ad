/*
 * Relays each event to the local callback first, then to an optional remote binder in two separate
 * transactions.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackProxy implements EventCallback {
    public final ClientCallback callback;
    public final RemoteProxy remote;


    public RemoteCallbackProxy(ClientCallback callback, RemoteProxy proxy) {
        super();
        this.callback = callback;
        this.remote = proxy;
    }


    @Override
    public final void dispatchEvent(final RemoteEvent eventData) {

        ClientCallback clientCallback = this.callback;
        clientCallback.onEvent(eventData);

        // Transaction 3 carries the whole event and transaction 2 only its code. Each has its own
        // catch, so a failed first call is logged and the second is still tried. With a null
        // remote, only the local callback runs.
        BinderProxyBase binderProxyBase = this.remote;
        try {
            if(binderProxyBase != null) {
                Parcel d = binderProxyBase.obtainParcel();

                ParcelUtils.writeValue(d, eventData);
                binderProxyBase.transact(d, 3);
            }
        }
        catch(RemoteException e) {
            ClassIdMapper.log("#007 Could not call remote method.", e);
        }

        BinderProxyBase binderProxyBase2 = this.remote;
        if(binderProxyBase2 != null) {
            try {
                int code = eventData.code;
                Parcel d = binderProxyBase2.obtainParcel();
                d.writeInt(code);
                binderProxyBase2.transact(d, 2);
            }
            catch(RemoteException e) {
                ClassIdMapper.log("#007 Could not call remote method.", e);
            }
        }

    }
}
