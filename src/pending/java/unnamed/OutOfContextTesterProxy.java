/*
 * Client-side Binder proxy for the tester interface named in the constructor. sendOutOfContext
 * writes the string and then the two callback interfaces into a request parcel and sends it as
 * transaction code 1, so the remote side must read them in that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderProxyBase implements TesterInterface {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", (byte) 3);
    }

    @Override
    public final void sendOutOfContext(String str, RemoteCallback firstWrapper, RemoteCallback secondWrapper) {
        Parcel parcel = newRequestParcel();
        parcel.writeString(str);
        ParcelUtils.writeInterface(parcel, firstWrapper);
        ParcelUtils.writeInterface(parcel, secondWrapper);
        sendTransaction(parcel, 1);
    }
}
