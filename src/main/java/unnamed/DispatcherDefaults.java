package unnamed;

/**
 * Default dispatcher for background work.
 */
public final class DispatcherDefaults {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher();

    private DispatcherDefaults() {
    }
}
