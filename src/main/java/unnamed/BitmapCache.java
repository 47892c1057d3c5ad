package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;

/**
 * Small photo thumbnails of waypoints, keyed by the waypoint id: on a miss the waypoint's first
 * photo is read scaled down to about 128 px (UiUtils.loadThumbnail) and kept; null when it has no readable photo.
 */
public final class BitmapCache {
    public final Context context;
    public final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public BitmapCache(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Drops every kept thumbnail, so the next get reads the photo again. */
    public final void evictAll() {
        cache.evictAll();
    }

    public final Bitmap get(String key) {
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        ArrayList photos = ((WaypointStore) WaypointStore.holder.getInstance(context)).findPhotos(Long.parseLong(key));
        if (photos.isEmpty()) {
            return null;
        }
        bitmap = UiUtils.loadThumbnail(new java.io.File(((PhotoRecord) photos.get(0)).localPath), 128);
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
