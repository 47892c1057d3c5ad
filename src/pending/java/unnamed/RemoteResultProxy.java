/*
 * Binder proxy whose getResult sends a new request parcel as transaction 4 and converts the reply
 * with HashUtil.toCallback.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteResultProxy
        extends BinderProxyBase
        implements RemoteResultInterface {
    @Override
    public final RemoteCallback getResult() {
        return HashUtil.toCallback(this.transact(this.newData(), 4));
    }

    public RemoteResultProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }
}
