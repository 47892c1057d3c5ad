/*
 * Listener that requires release(); onAttach and onFrame default to no-ops, and getApiOrder
 * defaults to 0.
 */
package unnamed;

public interface LifecycleListener3
{
    void release();
    
    default void onAttach(final NodeConsumer nodeConsumer) {
    }
    
    default int getApiOrder() {
        return 0;
    }
    
    default void onFrame(final long n, final int n2) {
    }
}
