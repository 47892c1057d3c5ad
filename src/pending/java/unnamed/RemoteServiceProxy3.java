/*
 * Binder proxy for RemoteServiceInterface that passes the binder, the interface descriptor and the
 * byte straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy3 extends BinderProxyBase implements RemoteServiceInterface {
    public RemoteServiceProxy3(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}
