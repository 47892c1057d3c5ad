/*
 * Concrete BinderProxyBase that passes its binder, type descriptor and flags unchanged to the
 * parent.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxyBase {
    public BinderSession(IBinder binder, String typeDesc, byte flags) {
        super(binder, typeDesc, flags);
    }
}
