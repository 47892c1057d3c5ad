/*
 * Client-side proxy that turns AdsSettingManager calls into Binder transactions on the remote
 * IMobileAdsSettingManager interface. Each method obtains a parcel from BinderProxyBase, writes
 * its arguments in order and sends it under a fixed transaction code. The codes and argument order
 * must match the remote side's numbering, so changing either breaks that call. Only
 * getAdapterStatuses reads a reply parcel; the rest go through transactVoid.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AdsSettingManagerProxy extends BinderProxyBase implements AdsSettingManager {
    public AdsSettingManagerProxy(IBinder iBinder) {
        // The descriptor string names the remote interface the parcels are addressed to.
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", (byte) 3);
    }

    @Override
    public final void setRequestConfiguration(RequestConfigurationParcel requestConfigurationParcel) {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, requestConfigurationParcel);
        transactVoid(parcelObtainParcel, 12);
    }

    @Override
    public final void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeBinder(parcelObtainParcel, onPaidEventListener);
        transactVoid(parcelObtainParcel, 14);
    }

    @Override
    public final void setAppMuteListener(AdapterCreator adapterCreator) {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, adapterCreator);
        transactVoid(parcelObtainParcel, 11);
    }

    @Override
    public final void setAppIdentifier(String str) {
        Parcel parcelObtainParcel = obtainParcel();
        parcelObtainParcel.writeString(str);
        transactVoid(parcelObtainParcel, 18);
    }

    @Override
    public final void openAdInspector(RemoteCallback remoteCallback, String str) {
        Parcel parcelObtainParcel = obtainParcel();
        parcelObtainParcel.writeString(null);
        ParcelUtils.writeParcelable(parcelObtainParcel, remoteCallback);
        transactVoid(parcelObtainParcel, 6);
    }

    @Override
    public final void initialize() {
        // initialize sends an empty parcel under code 1, with no arguments written.
        transactVoid(obtainParcel(), 1);
    }

    @Override
    public final List getAdapterStatuses() {
        // Code 13 replies with a parcel read as a typed list of RemoteItemParcel; the list must be
        // built before the reply is recycled.
        Parcel parcelTransactForResult = transactForResult(obtainParcel(), 13);
        ArrayList arrayListCreateTypedArrayList = parcelTransactForResult.createTypedArrayList(RemoteItemParcel.CREATOR);
        parcelTransactForResult.recycle();
        return arrayListCreateTypedArrayList;
    }
}
