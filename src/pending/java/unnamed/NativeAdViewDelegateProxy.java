/*
 * Client-side Binder proxy for the native ad view delegate interface named by the descriptor
 * passed to BinderProxyBase. Each method obtains a parcel from the base, writes its arguments and
 * sends the parcel under a fixed transaction code. findViewByName alone uses transact and reads a
 * RemoteCallback from the result. The others use transactOneway.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends BinderProxyBase implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        // The transaction codes used below must match the numbering of the remote interface, or
        // calls reach the wrong method.
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", (byte) 3);
    }

    @Override
    public final void attachView(RemoteCallback remoteCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeRemote(parcel, remoteCallback);
        transactOneway(parcel, 3);
    }

    @Override
    public final void detachView(RemoteCallback remoteCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeRemote(parcel, remoteCallback);
        transactOneway(parcel, 6);
    }

    @Override
    public final RemoteCallback findViewByName(String str) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        // The reply parcel from transact is decoded into a RemoteCallback by HashUtil.readRemote.
        return HashUtil.readRemote(transact(parcel, 2));
    }

    @Override
    public final void setImageAspect(AdBinderHelper remoteBinder, int imageAspect) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeRemote(parcel, remoteBinder);
        // The aspect integer must follow the binder, matching the order in which the remote side
        // reads them.
        parcel.writeInt(imageAspect);
        transactOneway(parcel, 5);
    }

    @Override
    public final void setListener(AdListener parcelled) {
        Parcel parcel = obtainParcel();
        ClassLoader classLoader = ParcelUtils.classLoader;
        parcel.writeStrongBinder(null);
        transactOneway(parcel, 8);
    }

    @Override
    public final void setMediaView(RemoteCallback remoteCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeRemote(parcel, remoteCallback);
        transactOneway(parcel, 9);
    }

    @Override
    public final void setOverlayView(RemoteCallback remoteCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeRemote(parcel, remoteCallback);
        transactOneway(parcel, 7);
    }

    @Override
    public final void setViewText(RemoteCallback remoteCallback, String str) {
        Parcel parcel = obtainParcel();
        // Here the string is written before the callback, the reverse of the other methods, and
        // the remote side reads them in that order.
        parcel.writeString(str);
        ParcelUtils.writeRemote(parcel, remoteCallback);
        transactOneway(parcel, 1);
    }
}
