/*
 * Binder proxy type that passes the remote binder, type string and byte argument to its base and
 * adds no behavior of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy3 extends BinderProxyBase implements IInterface {
   public ServiceProxy3(IBinder remote, String binderType, byte iterator) {
      super(remote, binderType, iterator);
   }
}
