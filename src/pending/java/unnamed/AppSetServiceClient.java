/*
 * Configures the ServiceClient base for the app set service: its interface descriptor, start
 * action, minimum APK version and API features. It also turns a bound IBinder into a service
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetServiceClient extends ServiceClient {
    @Override // unnamed.ServiceClient
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override // unnamed.ServiceClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A missing binder yields no interface, not a proxy around null.
        if (iBinder == null) {
            return null;
        }
        // If the binder lives in the same process and already implements the descriptor as an
        // AppSetServiceProxy, that object is reused. Otherwise a new proxy wraps the remote
        // binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        return queryLocalInterface instanceof AppSetServiceProxy ? (AppSetServiceProxy) queryLocalInterface : new AppSetServiceProxy(iBinder);
    }

    @Override // unnamed.ServiceClient
    public final Feature[] getApiFeatures() {
        return ActivityEnhancer.FEATURES;
    }

    @Override // unnamed.ServiceClient
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override // unnamed.ServiceClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override // unnamed.ServiceClient
    public final boolean supportsStartService() {
        // Lets the base class start the service with the action above.
        return true;
    }

    public AppSetServiceClient(Context context, Looper looper, int i, BundleBuilder bundleBuilder, StateListener stateListener, FailureListener failureListener) {
        super(context, looper, i, bundleBuilder, stateListener, failureListener);
    }
}
