/*
 * Groups a weak reference, a map of values and a timestamp, each assigned once by the constructor.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakRefMapEntry {

    /**
     * Weak, so its referent can be collected while this entry is still held.
     */
    public final WeakReference ref;
    public final Map values;
    public final long timestamp;

    public WeakRefMapEntry(WeakReference ref, Map values, long timestamp) {
        this.ref = ref;
        this.values = values;
        this.timestamp = timestamp;
    }

}
