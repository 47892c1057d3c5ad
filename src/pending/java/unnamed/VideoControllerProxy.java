/*
 * Binder proxy for the IVideoController descriptor. getVideoLifecycleCallbacks passes the Parcel
 * from V() and code 11 to a1, then turns the strong binder in the reply into a
 * VideoLifecycleCallbacksProxy, or into null when none came back. setVideoLifecycleCallbacks
 * writes the proxy into the Parcel from V() with ParcelUtils.e and passes it with code 8 to h1.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class VideoControllerProxy extends BinderProxyBase implements AdResponse
{
    public VideoControllerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", (byte)3);
    }
    
    @Override
    public final float getAspectRatio() {
        throw null;
    }
    
    @Override
    public final float getCurrentTime() {
        throw null;
    }
    
    @Override
    public final VideoLifecycleCallbacksProxy getVideoLifecycleCallbacks() {
        final Parcel reply = this.a1(this.V(), 11);
        final IBinder strongBinder = reply.readStrongBinder();
        VideoLifecycleCallbacksProxy videoLifecycleCallbacksProxy;
        if (strongBinder == null) {
            videoLifecycleCallbacksProxy = null;
        }
        else {
            // A binder from this process may already be a VideoLifecycleCallbacksProxy and is then
            // used directly; otherwise a new proxy wraps the binder.
            final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if (queryLocalInterface instanceof VideoLifecycleCallbacksProxy) {
                videoLifecycleCallbacksProxy = (VideoLifecycleCallbacksProxy)queryLocalInterface;
            }
            else {
                videoLifecycleCallbacksProxy = new VideoLifecycleCallbacksProxy(strongBinder);
            }
        }
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return videoLifecycleCallbacksProxy;
    }
    
    @Override
    public final float getDuration() {
        throw null;
    }
    
    @Override
    public final void setVideoLifecycleCallbacks(final VideoLifecycleCallbacksProxy videoLifecycleCallbacksProxy) {
        final Parcel data = this.V();
        ParcelUtils.e(data, videoLifecycleCallbacksProxy);
        this.h1(data, 8);
    }
}
