package unnamed;

/**
 * Holds the result of a computation running in a coroutine while it is passed between steps.
 */
public final class ComputeState {
    public Object value;
}
