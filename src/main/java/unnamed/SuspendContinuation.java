/*
 * Coroutine continuation that runs a two-argument suspend block once, then passes its result
 * through when resumed. state goes from 0 to 1 to 2. The first invokeSuspend starts body with
 * dispatcher and this continuation, the second returns the resumed result, and any later call
 * reports a completed-coroutine error.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendContinuation extends ContinuationImpl {
    public byte state;
    public final Function2 body;
    public final Continuation dispatcher;

    @Override
    public Object invokeSuspend(Object result) {
        switch (state) {
            case 0:
                // State advances before throwOnFailure, so a failed result still moves the machine
                // forward and the block cannot restart.
                state = 1;
                ResultKt.throwOnFailure(result);
                Function2 block = body;
                block.getClass();
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                // If the block suspends, this continuation is resumed later and takes case 1.
                return block.invoke(dispatcher, this);
            case 1:
                state = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                ErrorReporter.stateError("This coroutine had already completed");
                return null;
        }
    }

    public SuspendContinuation(Continuation completion, Continuation dispatcher, Function2 body) {
        super(completion);
        this.body = body;
        this.dispatcher = dispatcher;
    }
}
