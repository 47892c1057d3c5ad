/*
 * Holder with two unrelated setups that share fields. One keeps a PrefetchSource and its list of
 * states; the other keeps a Paint, two ints and a newly created fill paint.
 */
package unnamed;

import android.graphics.Paint;

import java.util.List;

public class PrefetchStateHolder {
    public int maxPrefetch;
    public int minPrefetch;
    public final Object paint;
    public Object payload;
    public boolean initialized;
    public Object prefetchLists;

    /**
     * paint holds the source and payload holds the list, and prefetchLists gets one List slot per
     * list entry. An empty list is logged but still accepted.
     */
    public PrefetchStateHolder(PrefetchSource applier, List applierFragments) {
        this.paint = applier;
        this.payload = applierFragments;
        this.prefetchLists = new List[applierFragments.size()];
        if (applierFragments.isEmpty()) {
            Logger2.log("NestedPrefetchController shouldn't be created with no states");
        }
    }

    public PrefetchStateHolder(Paint transformPaint, int isSquare, int rotated) {
        this.payload = transformPaint;
        this.initialized = true;
        this.minPrefetch = isSquare;
        this.maxPrefetch = rotated;
        Paint paint = PaintFactory.create(true);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        this.initialized = false;
    }
}
