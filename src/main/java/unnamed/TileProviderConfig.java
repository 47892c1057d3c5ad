package unnamed;

import android.content.Context;

import java.io.File;

// PARTIAL copy of src/pending/java/unnamed/TileProviderConfig.java: the tile provider settings of a
// map view only, until the whole file can come in; the whole file replaces it.

/**
 * Each constructor fills the untyped fields with different types. The map view form: first is the
 * context, index the memory cache size in tiles, second the tile cache root, third the app's
 * cache folder and fourth the map view told of finished tiles.
 */
public final class TileProviderConfig {
    public final Object first;
    public int index;
    public Object second;
    public Object third;
    public Object fourth;

    public TileProviderConfig(Context context, int memoryCacheSize, File tileCacheRoot, File cacheDir, MapViewControl mapViewControl) {
        cacheDir.getClass();
        this.first = context;
        this.index = memoryCacheSize;
        this.second = tileCacheRoot;
        this.third = cacheDir;
        this.fourth = mapViewControl;
    }
}
