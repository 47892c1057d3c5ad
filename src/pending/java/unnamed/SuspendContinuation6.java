package unnamed;

/**
 * Continuation that resumes {@link SuspendStep#invoke} after a suspension.
 */
public final class SuspendContinuation6 extends ContinuationBase {

    /** Owning SuspendStep instance. */
    public final SuspendStep owner;

    /** Saved value. */
    public Object savedValue;

    /** Intermediate result. */
    public Object result;

    /** Coroutine state bitmask. */
    public int state;

    /**
     * Constructor — delegates to ContinuationBase.
     *
     * @param owner      The owning SuspendStep instance.
     * @param completion The continuation to resume when done.
     */
    public SuspendContinuation6(SuspendStep owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the state as resumed and calls the owner again.
     *
     * @param result The intermediate result.
     * @return The owner's result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
