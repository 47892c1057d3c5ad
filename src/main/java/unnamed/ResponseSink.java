package unnamed;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache of finished tile requests by tile cache key, least recently used dropped first
 * once more than maxSize are held. Each delivery tells the map view that tiles changed.
 */
public final class ResponseSink {
    public int maxSize;
    public int size;
    public final Object bitmapCache;
    public MapViewControl listener;
    /** As the hit of a point search on an overlay: the point found and its index in the overlay. */
    public Object item;
    public int index;
    private final LinkedHashMap<String, ResponseCallback> entries = new LinkedHashMap<>(16, 0.75F, true);

    public ResponseSink(Object item) {
        this.item = item;
        this.bitmapCache = null;
    }

    public ResponseSink(int maxSize) {
        this.maxSize = maxSize;
        this.bitmapCache = new RecycleLock(maxSize << 1);
    }

    /** The response for the key; a tile whose bitmap was recycled meanwhile counts as absent. */
    public final synchronized ResponseCallback get(String key) {
        ResponseCallback response = entries.get(key);
        if (response != null && response.bitmap != null && response.bitmap.isRecycled()) {
            entries.remove(key);
            size = entries.size();
            return null;
        }
        return response;
    }

    public final void deliver(String key, ResponseCallback response) {
        synchronized (this) {
            entries.put(key, response);
            Iterator<Map.Entry<String, ResponseCallback>> it = entries.entrySet().iterator();
            while (entries.size() > maxSize && it.hasNext()) {
                Bitmap bitmap = it.next().getValue().bitmap;
                it.remove();
                if (bitmap != null) {
                    ((RecycleLock) bitmapCache).add(bitmap);
                }
            }
            size = entries.size();
        }
        MapViewControl l = listener;
        if (l != null) {
            l.onTilesChanged();
        }
    }

    public final synchronized void clear() {
        entries.clear();
        size = 0;
    }
}
