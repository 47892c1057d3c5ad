/*
 * Wraps raw tile coordinates into the range allowed by the level, then asks the TiledMapLayer for
 * a file path and cache key built from the wrapped values. resolveFile creates the File named by
 * cacheKey under a given directory once and keeps it in cachedFile, and isValidFor checks that
 * file through the layer. getUrl builds the URL lazily and keeps it in url, and memoryKey picks
 * the key used in memory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

// Identifies a tile by its coordinates and level and resolves its local file and URL.
public final class CacheKey4 {
    public final int level;
    public File cachedFile;
    public String url;
    public final TiledMapLayer prefs;
    public final long seedB;
    public final long wrappedA;
    public final long wrappedB;
    public final String filePath;
    public final String cacheKey;
    public final long seedA;

    public CacheKey4(TiledMapLayer tiledMapLayer, long x, long y, int level) {
        if (tiledMapLayer != null) {
            this.prefs = tiledMapLayer;
            this.seedA = x;
            this.seedB = y;
            this.level = level;
            // Both coordinates are wrapped into the range [0, 2^level).
            int pow = (int) Math.pow(2.0d, (double) level);
            long wrappedY = 0;
            if (pow != 0) {
                // Example with level 2, so pow is 4: x = 5 becomes 1, x = -3 becomes 1 after one
                // addition, and x = 0 takes the loop branch and stays 0.
                if (x > 0) {
                    x %= (long) pow;
                } else {
                    while (x < 0) {
                        x += (long) pow;
                    }
                }
            } else {
                x = 0;
            }
            this.wrappedA = x;
            if (pow != 0) {
                if (y > 0) {
                    wrappedY = y % ((long) pow);
                } else {
                    while (y < 0) {
                        y += (long) pow;
                    }
                    wrappedY = y;
                }
            }
            this.wrappedB = wrappedY;
            this.filePath = tiledMapLayer.buildFilePath(level, x, wrappedY);
            this.cacheKey = tiledMapLayer.buildCacheKey(level, this.wrappedA, this.wrappedB);
            return;
        }
        // A null layer is rejected with a NullPointerException, which throwing null raises.
        throw null;
    }

    public final File resolveFile(File tempDir) {
        // Fails fast with a NullPointerException on a null directory.
        tempDir.getClass();
        String key = this.cacheKey;
        if (key == null) {
            return null;
        }
        File file = this.cachedFile;
        // The File is built only on the first call, so later calls return it even when given a
        // different directory.
        if (file == null) {
            File created = new File(tempDir, key);
            File parentFile = created.getParentFile();
            // Missing parent directories are created when the File is first built, so a caller can
            // write to it.
            if (!(parentFile == null || parentFile.exists())) {
                parentFile.mkdirs();
            }
            file = created;
            this.cachedFile = created;
        }
        return file;
    }

    public final boolean isValidFor(Context context, File tempDir) {
        context.getClass();
        tempDir.getClass();

        // Returns true when there is no cache key, or when the file exists and the layer's
        // isCacheValid reports false for it; otherwise false.
        if (this.cacheKey != null) {
            File resolved = resolveFile(tempDir);
            File target = resolved != null && resolved.exists() ? resolved : null;

            if (target == null || !target.exists() || this.prefs.isCacheValid(context, target)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The key of the tile in the memory cache and among the running loads: its tile cache key, or,
     * for a layer that reads its own files and has no tile cache, its file path.
     */
    public final String memoryKey() {
        return this.cacheKey != null ? this.cacheKey : this.filePath;
    }

    public final String getUrl() {
        // No URL is produced when the layer's requiresNetwork returns true; otherwise it is built
        // once from the wrapped coordinates.
        if (this.prefs.requiresNetwork()) {
            return null;
        }
        String url = this.url;
        if (url == null) {
            url = this.prefs.buildUrl(this.level, this.wrappedA, this.wrappedB);
            this.url = url;
        }
        return url;
    }

    @Override
    public final String toString() {
        // Prints the raw, unwrapped coordinates and the level; for example, x -3, y 5 and level 2
        // give "-3 / 5 / 2".
        StringBuilder sb = new StringBuilder();
        sb.append(this.seedA);
        sb.append(" / ");
        sb.append(this.seedB);
        sb.append(" / ");
        sb.append(this.level);
        return sb.toString();
    }
}
