/*
 * Wraps a source so that closing it releases one open reference on a resource entry, letting the
 * owner remove entries marked for removal once they are unused.
 */
package unnamed;

public final class CountingCloseable extends CloseableBase {
    public final ResourceOwner owner;
    public boolean closed;
    public final ResourceEntry entry;

    public CountingCloseable(Source2 source, ResourceOwner resourceManager, ResourceEntry key) {
        super(source);
        this.owner = resourceManager;
        this.entry = key;
    }

    @Override
	public void close() {
        super.close();
        // The flag makes repeated close calls decrement the count only once.
        if (!this.closed) {
            this.closed = true;
            ResourceOwner manager = this.owner;
            ResourceEntry manager5 = this.entry;
            synchronized (manager) {
                // The last reader of an entry marked for removal removes it
                --manager5.openCount;
                if (manager5.openCount == 0 && manager5.pendingRemoval) {
                    manager.removeEntry(manager5);
                }
            }
        }
    }
}
