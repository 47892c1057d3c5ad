/*
 * Completion handler that forwards the first cancellation cause to downstream and ignores every
 * later call. A compare-and-swap on _invoked$volatile ensures only one caller wins, even when
 * cancel runs on several threads; the field's offset is looked up once when the class loads.
 */
package unnamed;

public final class SingleShotCanceller extends CompletionHandlerNode
{
    public static final long INVOKED_OFFSET;
    private volatile int _invoked$volatile;
    public final FunctionReference2 downstream;
    
    public SingleShotCanceller(final FunctionReference2 downstream) {
        this.downstream = downstream;
    }
    
    @Override
    public final boolean isOnCancelling() {
        return true;
    }
    
    @Override
    public final void cancel(final Throwable t) {
        if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, SingleShotCanceller.INVOKED_OFFSET, 0, 1)) {
            this.downstream.invoke(t);
        }
    }
    
    static {
        try {
            // The name string must match the declared field exactly. Otherwise class
            // initialization fails and the lookup's exception is rethrown.
            INVOKED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(SingleShotCanceller.class.getDeclaredField("_invoked$volatile"));
        }
        catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
