/*
 * Abstract Binder base for a service interface, with transaction code constant 0.
 */
package unnamed;

import android.os.Binder;

public abstract class TransactionBinder extends Binder implements ServiceInterface {
    public static final int TRANSACTION_CODE;

    static {
        TRANSACTION_CODE = 0;
    }
}
