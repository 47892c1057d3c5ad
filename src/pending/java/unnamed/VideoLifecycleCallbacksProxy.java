/*
 * Client-side binder proxy for video lifecycle callbacks. Each method obtains a data parcel and
 * transacts it with its own code: 1 for start, 3 for pause and 4 for end.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class VideoLifecycleCallbacksProxy extends BinderProxyBase implements IInterface {
   public VideoLifecycleCallbacksProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", (byte)3);
   }

   public final void onVideoEnd() {
      this.transact(this.obtainData(), 4);
   }

   public final void onVideoStart() {
      this.transact(this.obtainData(), 1);
   }

   public final void onVideoPause() {
      this.transact(this.obtainData(), 3);
   }
}
