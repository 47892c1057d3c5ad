package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for ServiceInterface; each call reads its answer from a transaction
 * with the remote binder.
 */
public final class ServiceProxy2 extends BinderProxyBase implements ServiceInterface {

    public ServiceProxy2(IBinder remote, String descriptor, byte b) {
        super(remote, descriptor, b);
    }
    @Override
    public final String getName() {
        Parcel req = this.obtainRequest();
        Parcel reply = this.transact(req, 1);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getDescriptor() {
        Parcel req = this.obtainRequest();
        Parcel reply = this.transact(req, 2);
        String result = reply.readString();
        reply.recycle();
        return result;
    }
}
