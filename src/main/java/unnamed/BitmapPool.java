/*
 * Pools mutable bitmaps for reuse in one shared deque and sums their allocation sizes in
 * currentBytes; clear recycles every pooled bitmap and resets that sum to zero.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class BitmapPool {
    public static int currentBytes;
    public static final BitmapPool INSTANCE = new BitmapPool();
    public static final ArrayDeque pool = new ArrayDeque();

    public synchronized final void clear() {
        Iterator it = pool.iterator();
        while (it.hasNext()) {
            ((Bitmap) it.next()).recycle();
        }
        pool.clear();
        currentBytes = 0;
    }

    public synchronized final void put(Bitmap bitmap) {
        // Dereferences the argument, so a null bitmap fails here with a NullPointerException
        // before any check runs.
        bitmap.getClass();
        int i;
        if (!bitmap.isRecycled()) {
            i = bitmap.getAllocationByteCount();
            if (bitmap.isMutable()) {
                // keep at most 4 MiB of reusable bitmaps
                if (currentBytes + i <= 4194304) {
                    pool.addLast(bitmap);
                    currentBytes += i;
                    return;
                }
            }
            // Reached by immutable bitmaps and by ones over the cap: e.g. 4,000,000 bytes pooled
            // plus a 300,000-byte bitmap exceeds 4,194,304, so that bitmap is recycled instead.
            bitmap.recycle();
        }
    }
}
