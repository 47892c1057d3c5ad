/*
 * A suspend lambda written out by hand that takes a RequestScope and a continuation. invoke builds
 * a fresh copy bound to both, and that copy's invokeSuspend calls Coroutines.execute once with the
 * source, parser, fetcher and callback. The started flag separates the first run from a resume; on
 * a resume only the incoming result is checked.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CapsFetchCoroutine(
    val source: ContentSource,
    val capsParser: ThrottledDensity,
    val fetcher: ResponseHandler,
    val onResult: ResultCallback,
    continuation: Continuation<Any?>
) : CoroutineBase(2, continuation), TwoArgFunction {

    var started: Boolean = false

    var requestContext: RequestScope? = null

    /**
     * Builds a new instance instead of changing this one, so every invocation has its own started
     * flag and request scope.
     */
    override fun create(continuation: Continuation<*>, requestContext: Any?): Continuation<*> {
        @Suppress("UNCHECKED_CAST")
        val copy = CapsFetchCoroutine(source, capsParser, fetcher, onResult, continuation as Continuation<Any?>)
        copy.requestContext = requestContext as RequestScope
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as RequestScope
        return (create(p2 as Continuation<*>, scope) as CapsFetchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // On a resume, execute has already run; a failure result is rethrown, and otherwise the
        // coroutine finishes with Unit.
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val rc = requestContext as RequestScope
            started = true
            val outcome = Coroutines.execute(rc, source, capsParser, fetcher, onResult, this)
            // Passing COROUTINE_SUSPENDED up tells the caller to wait; the later resume comes back
            // here with started set to true.
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return Unit
    }
}
