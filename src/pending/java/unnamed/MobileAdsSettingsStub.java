/*
 * Receives binder calls for a settings interface and turns each transaction code from 1 to 18 into
 * a call on an abstract method of MobileAdsSettingsApi. For calls with arguments it reads them
 * from data in the order the caller wrote them, calls ParcelUtils.enforceNoDataAvail, runs the
 * method, then writes the no-exception header to reply; getters write that header followed by the
 * result. Codes outside 1 to 18 return false, and every handled code returns true.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class MobileAdsSettingsStub extends AidlStub implements MobileAdsSettingsApi {
    public MobileAdsSettingsStub() {
        // The descriptor string given to AidlStub names the interface that callers and this stub
        // must agree on.
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean dispatchTransaction(int txn, Parcel data, Parcel reply) {
        // Both listeners stay null when the caller sends a null binder, and the method then
        // receives null.
        OnAdInspectorClosedListener onAdInspectorClosedListener = null;
        InitializationCallback initializationCallback = null;
        switch (txn) {
            case 1:
                initialize();
                // The header goes first because the calling side reads the exception status before
                // any result.
                reply.writeNoException();
                break;
            case 2:
                float readFloat = data.readFloat();
                ParcelUtils.enforceNoDataAvail(data);
                setAppVolume(readFloat);
                reply.writeNoException();
                break;
            case 3:
                String readString = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                setAppId(readString);
                reply.writeNoException();
                break;
            case 4:
                boolean f = ParcelUtils.readBoolean(data);
                ParcelUtils.enforceNoDataAvail(data);
                setAppMuted(f);
                reply.writeNoException();
                break;
            case 5:
                ObjectWrapper wrapper = AdBinderHelper.asInterface(data.readStrongBinder());
                String readString4 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                openDebugMenu(wrapper, readString4);
                reply.writeNoException();
                break;
            case 6:
                String readString5 = data.readString();
                // Unlike case 5, the string is read before the binder, and both reach setPlugin in
                // the opposite order; the reads must mirror the caller's writes exactly.
                ObjectWrapper wrapper2 = AdBinderHelper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                setPlugin(wrapper2, readString5);
                reply.writeNoException();
                break;
            case 7:
                float appVolume = getAppVolume();
                reply.writeNoException();
                reply.writeFloat(appVolume);
                break;
            case 8:
                // The boolean travels as an int, 1 when muted and 0 otherwise.
                int isAppMuted = isAppMuted() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                reply.writeInt(isAppMuted);
                break;
            case 9:
                String appId = getAppId();
                reply.writeNoException();
                reply.writeString(appId);
                break;
            case 10:
                String readString2 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                disableMediationAdapterInitialization(readString2);
                reply.writeNoException();
                break;
            case 11:
                AdapterCreatorService adapterCreator = AdapterCreators.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                setAdapterCreator(adapterCreator);
                reply.writeNoException();
                break;
            case 12:
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    // queryLocalInterface returns the object itself when the binder belongs to
                    // this process; otherwise a proxy wraps the binder with the same descriptor
                    // and forwards calls across processes.
                    initializationCallback = queryLocalInterface instanceof InitializationCallback ? (InitializationCallback) queryLocalInterface : new InitializationCallbackProxy(readStrongBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", (byte) 3);
                }
                ParcelUtils.enforceNoDataAvail(data);
                enableSameAppKey(initializationCallback);
                reply.writeNoException();
                break;
            case 13:
                List appMuted = getAppMuted();
                reply.writeNoException();
                // writeTypedList writes the element count and then each Parcelable; a null list is
                // written as a count of -1.
                reply.writeTypedList(appMuted);
                break;
            case 14:
                // The request arrives as a Parcelable rebuilt through ParcelableRequest.CREATOR.
                ParcelableRequest request = (ParcelableRequest) ParcelUtils.createParcelable(data, ParcelableRequest.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                setUserId(request);
                reply.writeNoException();
                break;
            case 15:
                openAdInspector();
                reply.writeNoException();
                break;
            case 16:
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    onAdInspectorClosedListener = queryLocalInterface2 instanceof OnAdInspectorClosedListener ? (OnAdInspectorClosedListener) queryLocalInterface2 : new RemoteServiceProxy(readStrongBinder2, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", (byte) 3);
                }
                ParcelUtils.enforceNoDataAvail(data);
                setAdInspectorClosedListener(onAdInspectorClosedListener);
                reply.writeNoException();
                break;
            case 17:
                boolean f2 = ParcelUtils.readBoolean(data);
                ParcelUtils.enforceNoDataAvail(data);
                setIsDebugMode(f2);
                reply.writeNoException();
                break;
            case 18:
                String readString3 = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                setSingleJsAccess(readString3);
                reply.writeNoException();
                break;
            // Unknown codes return false without reading data or writing a reply.
            default:
                return false;
        }
        return true;
    }
}
