/*
 * Binder proxy that hands its IBinder, a fixed interface descriptor string and byte 3 to
 * BinderProxyBase, adding nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class NativeAdViewDelegateCreatorProxy extends BinderProxyBase implements NativeAdViewDelegateCreator {
  public NativeAdViewDelegateCreatorProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", (byte)3);
  }
}
