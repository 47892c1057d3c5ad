/*
 * Wraps an ObjectPool so that acquire and tryRelease each run while holding one private lock,
 * which lets several threads share the pool; the maximum size goes straight to the superclass.
 */
package unnamed;

public final class SynchronizedPool extends ObjectPool {

    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }

    @Override
    public final boolean tryRelease(Object instance) {
        boolean tryRelease;
        synchronized (this.lock) {
            tryRelease = super.tryRelease(instance);
        }
        return tryRelease;
    }

}
