/*
 * Binder stub for the ad loader interface named in the constructor. It decodes each incoming
 * transaction code and calls an abstract method: 1 loads one request, 2 returns the adapter name,
 * 3 returns the loading flag, 4 returns the adapter description, and 5 loads a request a given
 * number of times. Every handled code writes a no-exception header before any result. Unknown
 * codes return false and write nothing.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends AidlStub implements AdLoaderService {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override // unnamed.AidlStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        AdRequestData request;
        switch (i) {
            case 1:
                // The request is read first, then ParcelUtils.checkNoMoreData runs on the same
                // parcel before loadAd is called.
                request = (AdRequestData) ParcelUtils.readTypedObject(parcel, AdRequestData.CREATOR);
                ParcelUtils.checkNoMoreData(parcel);
                loadAd(request);
                break;
            case 2:
                String adapterName = getAdapterName();
                parcel2.writeNoException();
                parcel2.writeString(adapterName);
                return true;
            case 3:
                boolean loading = isLoading();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                // The boolean travels as an int, 1 for true and 0 for false.
                parcel2.writeInt(loading ? 1 : 0);
                return true;
            case 4:
                String adapterDescription = getAdapterDescription();
                parcel2.writeNoException();
                parcel2.writeString(adapterDescription);
                return true;
            case 5:
                request = (AdRequestData) ParcelUtils.readTypedObject(parcel, AdRequestData.CREATOR);
                // The count follows the request in the parcel, so the read order must match the
                // order the caller wrote them.
                int count = parcel.readInt();
                ParcelUtils.checkNoMoreData(parcel);
                loadAds(request, count);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
        // Only code 1 reaches this point, through its break, and it gets an empty reply.
        parcel2.writeNoException();
        return true;
    }
}
