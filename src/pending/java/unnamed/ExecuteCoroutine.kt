/*
 * A one-argument suspend lambda that runs an ExecuteOperation for store, key and value through
 * CoroutineScopes.runInScope. invoke builds a fresh instance with its argument as the completion
 * and starts it. The first invokeSuspend sets started before calling runInScope. If that call
 * suspends, the resume only checks the result for failure and then finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ExecuteCoroutine(
    private val store: ValueStore,
    private val key: Any,
    private val value: PropertyKey2,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    private var started = false;

    override fun invoke(p1: Any?): Any? {
        return ExecuteCoroutine(store, key, value, p1 as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtil.throwOnFailure(result)
        } else {
            ResultUtil.throwOnFailure(result)

            val s = ExecuteOperation(store, key, value, null)
            started = true
            val r = CoroutineScopes.runInScope(s, this)
            if (r === suspended) return suspended
        }
        return Unit
    }
}
