/*
 * One shared WeakHashMap whose entries drop once their keys become unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class WeakInstanceCache {
    public static final WeakHashMap cache;

    static {
        cache = new WeakHashMap();
    }

}
