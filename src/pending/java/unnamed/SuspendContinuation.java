package unnamed;

/**
 * Runs body once with dispatcher and completes on the next resume; any further resume throws.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public byte state;
    public final Function2 body;
    public final Continuation dispatcher;

    @Override
    public Object invokeSuspend(Object result) {
        switch (state) {
            case 0:
                // State is advanced before the body runs, so a re-entrant resume goes to the
                // completion branch.
                state = 1;
                ResultUtil.throwOnFailure(result);
                Function2 block = body;
                block.getClass();
                // Verifies that body takes two arguments before it is called.
                Lists2.checkArity(2, block);
                return block.invoke(dispatcher, this);
            case 1:
                state = 2;
                ResultUtil.throwOnFailure(result);
                return result;
            default:
                ErrorReporter.throwIllegalState("This coroutine had already completed");
                return null;
        }
    }

    public SuspendContinuation(Continuation completion, Continuation dispatcher, Function2 body) {
        super(completion);
        this.body = body;
        this.dispatcher = dispatcher;
    }
}
