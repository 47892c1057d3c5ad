/*
 * Binder proxy implementing ServiceBinderInterface that passes its binder, string and flag
 * unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy4 extends BinderProxyBase implements ServiceBinderInterface {

    public RemoteServiceProxy4(IBinder binder, String str, byte flag) {
        super(binder, str, flag);
    }

}
