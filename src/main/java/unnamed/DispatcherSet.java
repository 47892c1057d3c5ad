package unnamed;

/**
 * The app's dispatchers in one place: the UI thread, the default pool and the blocking-work pool.
 */
public final class DispatcherSet {
    public final Dispatcher main;
    public final SchedulerDispatcher defaultDispatcher;
    public final BlockingDispatcher background;

    public DispatcherSet(Dispatcher main, SchedulerDispatcher defaultDispatcher, BlockingDispatcher background) {
        this.main = main;
        this.defaultDispatcher = defaultDispatcher;
        this.background = background;
    }
}
