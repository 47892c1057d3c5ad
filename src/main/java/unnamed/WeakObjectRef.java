/*
 * Holds any object weakly, so the garbage collector can still reclaim it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference<Object> {
    public WeakObjectRef(Object obj) {
        super(obj);
    }
}
