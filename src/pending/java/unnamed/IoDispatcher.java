/*
 * Singleton dispatcher named Dispatchers.IO that hands each runnable to h91.d.c.c with flags true
 * and false. limitedParallelism validates the count, returns this instance at or above
 * SchedulerConfig.MAX_POOL_SIZE, and otherwise defers to the base class.
 */
package unnamed;

/**
 * The IO thread pool for blocking IO.
 */
public final class IoDispatcher extends CoroutineDispatcherBase {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(MapCacheRecord context, Runnable runnable) {
        h91.d.c.c(runnable, true, false);
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int i) {
        ResourceUtils.checkParallelism(i);
        if (i >= SchedulerConfig.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
