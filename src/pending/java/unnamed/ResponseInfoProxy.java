/*
 * Binder proxy for the Google Mobile Ads IResponseInfo interface, where each getter sends a fresh
 * request parcel under its own transaction code and reads one value from the reply. The codes are
 * 1 for request id, 2 for mediation adapter class name, 3 for the adapter response list, 4 for a
 * single adapter response, 5 for extras and 6 for response id.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BinderProxyBase implements ResponseInfoSource {

    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder,
                "com.google.android.gms.ads.internal.client.IResponseInfo",
                (byte) 3);
    }

    @Override
    public Bundle getExtras() {
        Parcel parcel = transact(obtainData(), 5);
        Bundle bundle = (Bundle) ParcelHelpers.readTyped(parcel, Bundle.CREATOR);
        // The value is read before recycle, because a recycled parcel may be reused elsewhere.
        parcel.recycle();
        return bundle;
    }

    @Override
    public AdapterResponseInfo getAdapterResponse() {
        Parcel parcel = transact(obtainData(), 4);
        AdapterResponseInfo info = (AdapterResponseInfo) ParcelHelpers.readTyped(parcel, AdapterResponseInfo.CREATOR);
        parcel.recycle();
        return info;
    }

    @Override
    public String getMediationAdapterClassName() {
        Parcel parcel = transact(obtainData(), 2);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public String getResponseId() {
        Parcel parcel = transact(obtainData(), 6);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public String getRequestId() {
        Parcel parcel = transact(obtainData(), 1);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }


    @Override
    public List getAdapterResponses() {
        Parcel parcel = transact(obtainData(), 3);
        // createTypedArrayList builds a new list from the reply, so the list stays usable after
        // the parcel is recycled.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(AdapterResponseInfo.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

}
