/*
 * Holds a list of tile sources for a BatchIndex entry, identified by cache name and generation;
 * close() hands each source to SourceReleaser.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;

public final class TileBatch implements Closeable {

    public final BatchIndex batchIndex;
    public final String cacheName;
    public final long generation;
    public final ArrayList entries;

    public TileBatch(BatchIndex batchIndex, String cacheName, long generation, ArrayList list, long[] offsets) {
        this.batchIndex = batchIndex;
        this.cacheName = cacheName;
        this.generation = generation;
        this.entries = list;
    }

    @Override
    public final void close() {
        // Each entry is cast to Source2, so an entry of another type throws ClassCastException and
        // leaves the later ones unreleased.
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SourceReleaser.release((Source2) it.next());
        }
    }
}
