/*
 * Supplies through getValue the float fixed at construction. The kind byte picks a branch that
 * reads one of three activities' REQUEST_CODE fields, and kind 2 reads none. Every branch ends at
 * the same return.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

public final class FloatSupplier2 implements ComposeLambda1 {

    public final byte kind;
    public final float value;

    public FloatSupplier2(float value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        // each case only reads the activity's static field; the result is unused
        switch (this.kind) {
            case 0: {
                int i = JPCAddCustomOnlineGeoPDFLayerActivity.REQUEST_CODE;
                break;
            }
            case 1: {
                int i = JPCCachedMapsListActivity.REQUEST_CODE;
                break;
            }
            case 2:
                break;
            default: {
                int i = ManageCachedDataActivity.REQUEST_CODE;
                break;
            }
        }
        // Whatever the kind, the stored float is returned boxed as a Float.
        return this.value;
    }
}
