/*
 * Client side of the Binder interface named by the descriptor given to the base class. Each method
 * takes a request parcel from obtainRequest and writes its argument, if any. It then sends the
 * parcel with a fixed transaction code (10, 17, 4 or 9) through transactForReply and decodes the
 * reply. Booleans arrive as an int, where any non-zero value means true. The reply is recycled
 * after reading, except in getImage, which passes it to HashUtil.readCallback.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCustomTemplateAdProxy
        extends BinderProxyBase
        implements NativeCustomTemplateAdApi
{
    public NativeCustomTemplateAdProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", (byte) 3);
    }

    @Override // unnamed.NativeCustomTemplateAdApi
    public final boolean isInitialized(final RemoteCallback observable) {
        final Parcel data = this.obtainRequest();
        ParcelUtils.writeInterface(data, observable);
        final Parcel reply = this.transactForReply(data, 10);
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // unnamed.NativeCustomTemplateAdApi
    public final boolean isLoaded(final RemoteCallback observable) {
        final Parcel data = this.obtainRequest();
        ParcelUtils.writeInterface(data, observable);
        final Parcel reply = this.transactForReply(data, 17);
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // unnamed.NativeCustomTemplateAdApi
    public final String getTemplateId() {
        final Parcel reply = this.transactForReply(this.obtainRequest(), 4);
        final String templateId = reply.readString();
        reply.recycle();
        return templateId;
    }

    @Override // unnamed.NativeCustomTemplateAdApi
    public final RemoteCallback getImage() {
        return HashUtil.readCallback(this.transactForReply(this.obtainRequest(), 9));
    }

}
