/*
 * Binder proxy that sends an app event to a remote listener interface as transaction code 1,
 * writing the name string and then the value string into the parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy extends BinderProxyBase implements AppEventReceiver {
    public AppEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener", (byte) 3);
    }

    @Override
    public final void onAppEvent(String name, String value) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(value);
        transact(parcel, 1);
    }
}
