/*
 * Final subclass of BinderProxyBase that hands its binder, string and mode byte unchanged to the
 * base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHandle extends BinderProxyBase {

    public BinderHandle(IBinder iBinder, String str, byte mode) {
        super(iBinder, str, mode);
    }
}
