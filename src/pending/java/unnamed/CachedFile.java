/*
 * Pairs a file with its cache metadata; both references are fixed at construction.
 */
package unnamed;

import java.io.File;

public final class CachedFile {
    public final File file;
    public final CacheMeta meta;

    public CachedFile(File file, CacheMeta meta) {
        this.file = file;
        this.meta = meta;
    }
}
