/*
 * An IInterface binder proxy that only passes its binder, interface token and a byte flag on to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy extends BinderProxyBase implements IInterface {
    public ServiceProxy(IBinder binder, String interfaceToken, byte b) {
        super(binder, interfaceToken, b);
    }
}
