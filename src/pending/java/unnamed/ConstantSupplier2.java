/*
 * Supplies a constant chosen by the kind byte: kind 0 gives null, kind 1 a Handler on the main
 * Looper, and any other kind Boolean.TRUE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ConstantSupplier2 extends ByteValue implements Callback {
    public final byte kind;

    public ConstantSupplier2(byte kind, int value) {
        super(value);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                // A new Handler is created on every call, so callers never share one instance.
                return new Handler(Looper.getMainLooper());
            default:
                return Boolean.TRUE;
        }
    }

    /**
     * All three shared instances pass 0 as the ByteValue value.
     */
    public static final ConstantSupplier2 EMPTY = new ConstantSupplier2((byte)0, 0);
    public static final ConstantSupplier2 MAIN_THREAD_HANDLER = new ConstantSupplier2((byte)1, 0);
    public static final ConstantSupplier2 TRUE_VALUE = new ConstantSupplier2((byte)2, 0);
}
