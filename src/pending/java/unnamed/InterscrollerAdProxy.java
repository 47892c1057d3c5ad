/*
 * Binder proxy for a remote interscroller ad interface. Each method sends an empty data parcel
 * under its own transaction code and reads the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class InterscrollerAdProxy extends PeerBinderProxyBase implements IInterface {
    public InterscrollerAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", (byte) 3);
    }

    public final RemoteCallback getAdView() {
        return HashUtil.readCallback(transact(obtainData(), 1));
    }

    public final boolean isReady() {
        Parcel parcel = transact(obtainData(), 2);
        ClassLoader classLoader = IdleMachineProxy.CLASS_LOADER;
        // Any non-zero int in the reply means ready. The reply parcel is recycled after it is
        // read.
        boolean ready = parcel.readInt() != 0;
        parcel.recycle();
        return ready;
    }
}
