/*
 * Pairs BinderProxyBase, built from a binder, a string and a byte, with the AccountAccessor
 * interface.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements AccountAccessor {
    public BinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
