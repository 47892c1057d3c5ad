package unnamed;

/**
 * Life cycle of a {@link LongRunningTask}: a cancelled task awaits termination until its run loop
 * notices the cancel flag.
 */
public enum TaskState {
    Running,
    AwaitingTermination,
    Finished,
    Cancelled
}
