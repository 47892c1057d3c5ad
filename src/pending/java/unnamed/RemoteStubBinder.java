/*
 * Abstract Android Binder base for RemoteInterface and IInterface, with a zero default code.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStubBinder extends Binder implements RemoteInterface, IInterface {
    public static final int defaultCode = 0;
}
