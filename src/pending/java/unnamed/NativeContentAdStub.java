/*
 * Binder stub answering calls on the native content ad interface named in the constructor.
 * dispatchTransaction maps codes 2 through 17 to reads from the ContentAdStore, to actions on the
 * ContentAdHolder, or to the stored typeName. Each handled code writes the no-exception header to
 * reply before any payload and returns true. Codes it does not know return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends AidlStub implements IInterface {
    /**
     * Returned as-is for transaction code 17.
     */
    public final String typeName;
    public final ContentAdHolder contentAdHolder;
    public final ContentAdStore contentAdStore;

    public NativeContentAdStub(String typeName, ContentAdHolder contentAdHolder, ContentAdStore contentAdStore) {
        // The descriptor passed to AidlStub names the remote interface this stub serves.
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.typeName = typeName;
        this.contentAdHolder = contentAdHolder;
        this.contentAdStore = contentAdStore;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
        case 2:
            // Code 2 sends the holder back wrapped in an AdBinderHelper, written as an interface
            // binder.
            AdBinderHelper holderBinder = new AdBinderHelper(this.contentAdHolder);
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, holderBinder);
            return true;
        case 3:
            String str = this.contentAdStore.getBody();
            reply.writeNoException();
            reply.writeString(str);
            return true;
        case 4:
            List arrayList;
            // images, logo and callToAction are read under the store's lock; the codes that go
            // through getter methods take no lock here.
            synchronized (this.contentAdStore) {
                arrayList = this.contentAdStore.images;
            }
            reply.writeNoException();
            reply.writeList(arrayList);
            return true;
        case 5:
            String str2 = this.contentAdStore.getHeadline();
            reply.writeNoException();
            reply.writeString(str2);
            return true;
        case 6:
            Logo logo;
            synchronized (this.contentAdStore) {
                logo = this.contentAdStore.logo;
            }
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, logo);
            return true;
        case 7:
            String str3 = this.contentAdStore.getPrice();
            reply.writeNoException();
            reply.writeString(str3);
            return true;
        case 8:
            String str4 = this.contentAdStore.getStore();
            reply.writeNoException();
            reply.writeString(str4);
            return true;
        case 9:
            Bundle extras = this.contentAdStore.getExtras();
            reply.writeNoException();
            ParcelUtils.writeBundle(reply, extras);
            return true;
        case 10:
            // Code 10 only starts the holder and writes no payload.
            this.contentAdHolder.start();
            reply.writeNoException();
            return true;
        case 11:
            VideoController videoController = this.contentAdStore.getVideoController();
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, videoController);
            return true;
        case 12:
            // Codes 12 to 14 each read one typed Bundle, then call enforceNoDataAvail on the
            // incoming parcel before acting on it.
            Bundle addedExtras = (Bundle) ParcelUtils.readTyped(data, Bundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            // Changes to the holder's options happen under the holder's lock.
            synchronized (this.contentAdHolder) {
                this.contentAdHolder.options.setExtras(addedExtras);
            }
            reply.writeNoException();
            return true;
        case 13:
            Bundle checkedExtras = (Bundle) ParcelUtils.readTyped(data, Bundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            // The boolean crosses the parcel as an int: 1 for true, 0 for false.
            int valid = this.contentAdHolder.isValid(checkedExtras) ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(valid);
            return true;
        case 14:
            Bundle removedExtras = (Bundle) ParcelUtils.readTyped(data, Bundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            synchronized (this.contentAdHolder) {
                this.contentAdHolder.options.removeExtras(removedExtras);
            }
            reply.writeNoException();
            return true;
        case 15:
            MediaContentHolder mediaContent = this.contentAdStore.getMediaContent();
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, mediaContent);
            return true;
        case 16:
            RemoteCallback callToAction;
            synchronized (this.contentAdStore) {
                callToAction = this.contentAdStore.callToAction;
            }
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, callToAction);
            return true;
        case 17:
            String str5 = this.typeName;
            reply.writeNoException();
            reply.writeString(str5);
            return true;
        default:
            // Codes below 2 or above 17 are not handled here.
            return false;
        }
    }
}
