/*
 * Gets a remote signal generator for a request in one of two ways. create loads a creator binder
 * by its implementation class name, adapts it to the creator interface and asks it for a
 * generator; invokeRemote asks a supplied factory instead. Both pass a new binder wrapper around
 * the stored context together with the stored request, and create returns null instead of throwing
 * when loading or the call fails.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class SignalGeneratorLoader extends SearchTaskBase {
    public final Context context;
    public final SignalRequest request;

    public SignalGeneratorLoader(Context context, SignalRequest signalRequest) {
        this.context = context;
        this.request = signalRequest;
    }

    @Override // unnamed.SearchTaskBase
    public final Object create() {
        BinderObjectWrapper objectWrapper = new BinderObjectWrapper(this.context);
        try {
            SignalGeneratorCreator signalGeneratorCreator;
            try {
                IBinder bind = (IBinder) DynamiteLoader.load(this.context).bind("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl");
                int i = BaseValueHolder.DEFAULT_TYPE;
                signalGeneratorCreator = null;
                if (bind != null) {
                    IInterface queryLocalInterface = bind.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    // A binder in the same process hands back its local interface directly;
                    // otherwise calls go through a new proxy that carries the same descriptor.
                    signalGeneratorCreator = queryLocalInterface instanceof SignalGeneratorCreator ? (SignalGeneratorCreator) queryLocalInterface : new SignalGeneratorCreatorProxy(bind, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator", (byte) 3);
                }
            } catch (Exception e) {
                // any load failure ends up as a null result below
                throw new RemoteLoadException(e);
            }
            // A null binder leaves signalGeneratorCreator null, so this call throws
            // NullPointerException and the method returns null.
            return ((SignalGeneratorCreatorProxy) signalGeneratorCreator).newSignalGenerator(objectWrapper, this.request);
        } catch (RemoteLoadException | RemoteException | NullPointerException unused) {
            return null;
        }
    }

    @Override // unnamed.SearchTaskBase
    public final Object invokeRemote(RemoteFactory remoteFactory) {
        return remoteFactory.createRemote(new BinderObjectWrapper(this.context), this.request, 244410000);
    }
}
