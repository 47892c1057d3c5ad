/*
 * Lets callers obtain a Lifecycle from any implementing object through one method.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProvider {
    Lifecycle getLifecycle();
}
