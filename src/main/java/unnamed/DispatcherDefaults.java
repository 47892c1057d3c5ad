package unnamed;

/**
 * Default dispatcher for background work, and the one for blocking work.
 */
public final class DispatcherDefaults {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher();
    public static final BlockingDispatcher background = new BlockingDispatcher();

    private DispatcherDefaults() {
    }
}
