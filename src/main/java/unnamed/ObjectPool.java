/*
 * Fixed-capacity stack of reusable objects: release and tryRelease push at items[size], acquire
 * pops from the top and returns null when the pool is empty.
 */
package unnamed;

public class ObjectPool {
    public final Object[] items;
    public int size;

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            ErrorReporter.argumentError("The max pool size must be > 0");
            throw null;
        }
        this.items = new Object[maxSize];
    }

    public Object acquire() {
        if (this.size > 0) {
            --this.size;
            Object[] items = this.items;
            Object instance = items[this.size];
            instance.getClass();
            // Nulling the slot means the pool no longer references an object once it is handed
            // out.
            items[this.size] = null;
            return instance;
        } else {
            return null;
        }
    }

    /**
     * A full pool silently drops the instance, and no duplicate check is made.
     */
    public final void release(Object instance) {
        if (this.size < this.items.length) {
            this.items[this.size] = instance;
            ++this.size;
        }

    }

    public boolean tryRelease(Object instance) {
        int i = 0;

        // Identity scan of the filled slots, so a duplicate release costs O(size) and is reported
        // and refused.
        for (int count = this.size; i < count; ++i) {
            if (this.items[i] == instance) {
                ErrorReporter.stateError("Already in the pool!");
                return false;
            }
        }

        if (this.size < this.items.length) {
            this.items[this.size] = instance;
            ++this.size;
            return true;
        } else {
            return false;
        }
    }

    public ObjectPool() {
        this(256);
    }

}
