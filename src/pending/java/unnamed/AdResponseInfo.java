/*
 * Binder-backed record of one ad response that answers the IResponseInfo interface both in-process
 * and over IPC. The constructor gathers every field up front from the adapter config, response
 * data and ad source, and two settings flags decide whether extras and an ad-info id are taken
 * from the source. dispatchTransaction serializes those fields for remote callers by transaction
 * code. asInterface turns a binder back into a ResponseInfo, either the local object or a proxy.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;

public final class AdResponseInfo extends AidlStub implements ResponseInfo {
    public final String adUnitId;
    public final String requestId;
    public final String adapterResponseId;
    public final String mediationAdapterClassName;
    public final List adapters;
    public final AdResponseData adResponse;
    public final long timestamp;
    public final Bundle extras;
    public final String adInfoId;

    public AdResponseInfo(AdapterConfig adapterConfig, String str, AdResponseData adResponseData, AdSource adSource, String str2) {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
        String string = null;
        // A null config or source leaves these ids null rather than failing; adResponseData must
        // not be null, since its adapters are read directly.
        this.adUnitId = adapterConfig == null ? null : adapterConfig.adUnitId;
        this.requestId = str2;
        this.adapterResponseId = adSource == null ? null : adSource.responseId;
        // Custom event adapters report the wrapped class name from their JSON config.
        if (("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter".equals(str) || "com.google.ads.mediation.customevent.CustomEventAdapter".equals(str)) && adapterConfig != null) {
            try {
                string = adapterConfig.json.getString("class_name");
            } catch (JSONException unused) {
            }
        }
        // Falls back to the given adapter class name when that name is not a custom event adapter,
        // the config is null, or class_name is missing or unreadable.
        this.mediationAdapterClassName = string != null ? string : str;
        this.adapters = adResponseData.adapters;
        this.adResponse = adResponseData;
        AdsRuntime.clock.getClass();
        // Whole seconds, truncated: 12,345 ms becomes 12.
        this.timestamp = System.currentTimeMillis() / 1000;
        if (((Boolean) ConfigStore.INSTANCE.settings.get(Flags2.responseExtrasEnabled)) && adSource != null) {
            this.extras = adSource.extras;
        } else {
            // An empty Bundle rather than null, so getExtras and transaction 5 have an object to
            // return and write.
            this.extras = new Bundle();
        }
        String str4 = "";
        if (((Boolean) ConfigStore.INSTANCE.settings.get(Flags2.adInfoEnabled)) && adSource != null && !TextUtils.isEmpty(adSource.adInfoId)) {
            str4 = adSource.adInfoId;
        }
        // An empty string, never null, when the flag is off, the source is null, or its id is
        // empty.
        this.adInfoId = str4;
    }

    public static ResponseInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A caller in the same process gets this object itself; any other caller goes through a
        // ResponseInfoProxy that wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        if (queryLocalInterface instanceof ResponseInfo) {
            return (ResponseInfo) queryLocalInterface;
        }
        return new ResponseInfoProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Each handled code writes the no-exception header before its payload, which is the layout
        // a reading proxy expects; codes outside 1 to 6 return false to report them as unhandled.
        switch (i) {
            case 1:
                parcel2.writeNoException();
                parcel2.writeString(this.mediationAdapterClassName);
                return true;
            case 2:
                parcel2.writeNoException();
                parcel2.writeString(this.adUnitId);
                return true;
            case 3:
                parcel2.writeNoException();
                parcel2.writeTypedList(this.adapters);
                return true;
            case 4:
                // The value is fetched before writeNoException, so the reply header is written
                // only after the value is in hand.
                ParcelableInfo responseInfo = getResponseInfo();
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, responseInfo);
                return true;
            case 5:
                parcel2.writeNoException();
                ParcelUtils.writeParcelable(parcel2, this.extras);
                return true;
            case 6:
                parcel2.writeNoException();
                parcel2.writeString(this.requestId);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final ParcelableInfo getResponseInfo() {
        AdResponseData adResponseData = this.adResponse;
        if (adResponseData != null) {
            return adResponseData.responseInfo;
        }
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return this.mediationAdapterClassName;
    }

    @Override
    public final List getAdapterList() {
        return this.adapters;
    }
}
