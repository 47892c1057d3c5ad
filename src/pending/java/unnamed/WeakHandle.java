/*
 * Weakly holds a ResourceOwner and strongly holds a payload, which stays reachable while the
 * handle is.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHandle extends WeakReference<ResourceOwner> {

    public final Object payload;

    public WeakHandle(ResourceOwner value, Object payload) {
        super(value);
        this.payload = payload;
    }
}
