/*
 * Binder interface with a single change callback.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void notifyChanged();
}
