/*
 * Two-argument suspend lambda that starts one of two jobs on its receiver: runPrimaryJob when
 * state is 0, runSecondaryJob otherwise. invoke builds a fresh instance through b and runs it at
 * once. The started flag separates that first run from a later resumption, which only rethrows a
 * failed result and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineLambdaInvoker(
    private val receiver: CoroutineBase,
    completion: Continuation<Any?>?,
    private val state: Byte
) : SuspendLambda(2, completion), TwoArgFunction {

    private var started: Boolean = false

    /**
     * Keeps the receiver and takes the given completion, and state is reduced to 0 or 1; for
     * example, 5 becomes 1. The value argument is not used.
     */
    override fun b(completion: Continuation<*>?, value: Any?): Continuation<kotlin.Unit> {
        @Suppress("UNCHECKED_CAST")
        return CoroutineLambdaInvoker(
            receiver,
            completion as Continuation<Any?>?,
            (if (state.toInt() == 0) 0 else 1).toByte()
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The scope argument must be a CoroutineScope, or the cast throws.
        return (b(completion as Continuation<*>?, scope as CoroutineScope) as CoroutineLambdaInvoker).invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when {
            this.started -> {
                if (this.started) {
                    ResultUtil.throwOnFailure(result)
                    kotlin.Unit
                } else {
                    ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> {
                ResultUtil.throwOnFailure(result)
                this.started = true
                if (this.state.toInt() == 0) {
                    // COROUTINE_SUSPENDED is passed on so that the caller resumes this instance
                    // later, and any other result becomes Unit.
                    if (this.receiver.runPrimaryJob(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else kotlin.Unit
                } else {
                    if (this.receiver.runSecondaryJob(this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else kotlin.Unit
                }
            }
        }
    }
}
