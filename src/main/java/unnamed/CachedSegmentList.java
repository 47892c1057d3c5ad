/*
 * Caches the bounds that BoundsCodec.boundsOf computes over the item list, and recomputes them
 * only on first use or after setItems marks the cache dirty.
 */
package unnamed;

import java.util.ArrayList;

public final class CachedSegmentList {

    public boolean dirty;

    public GeoBounds cachedResult;

    public ArrayList items = new ArrayList();

    public final GeoBounds getCombined() {
        GeoBounds result;
        ArrayList list = this.items;
        int i = 2;
        // A null list or one with fewer than two items yields null and leaves the cache untouched.
        if (list != null && list.size() >= i) {
            Object lock = list;
            // Locking on the list itself serializes the check and refill with any other code
            // synchronized on that same list.
            synchronized (lock) {
                if (this.cachedResult == null || this.dirty) {
                    result = BoundsCodec.boundsOf(list);
                    this.cachedResult = result;
                    this.dirty = false;
                } else {
                    result = this.cachedResult;
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    public final void setItems(ArrayList value) {
        this.items = value;
        this.dirty = true;
    }
}
