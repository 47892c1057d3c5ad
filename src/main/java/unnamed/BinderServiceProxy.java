/*
 * Holds a raw binder handle as a remote service interface; asBinder returns exactly the handle
 * given to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderServiceProxy implements RemoteServiceInterface, IInterface {
    public final IBinder binder;

    public BinderServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
