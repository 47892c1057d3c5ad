package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Tile bitmaps dropped from the memory cache; it keeps at most its capacity of them and recycles
 * the oldest beyond that. Callers lock on it while resizing.
 */
public final class RecycleLock {
    public final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();
    public int capacity;

    public RecycleLock(int capacity) {
        this.capacity = capacity;
    }

    public final synchronized void add(Bitmap bitmap) {
        bitmaps.addLast(bitmap);
        trim();
    }

    public final synchronized void resize(int capacity) {
        this.capacity = capacity;
        trim();
    }

    private void trim() {
        while (bitmaps.size() > capacity) {
            bitmaps.removeFirst().recycle();
        }
    }
}
