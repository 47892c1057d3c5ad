/*
 * Suspend lambda whose label picks one of six one-shot steps on host: controller start, stop,
 * update or refresh, collecting a produced flow into a SwitchCallback, or opening a text input
 * session. create and invoke copy the host and label into a fresh instance, so each call begins
 * unstarted. In every branch the first run rethrows a failed result, sets started and performs the
 * step. A later resumption only rethrows a failure and returns Unit, except in the text input
 * branch, which treats resumption as an error.
 */
package unnamed

import kotlin.coroutines.Continuation

class StepCoroutine(
    val host: RouteHolder,
    completion: Continuation<Unit>?,
    val label: Byte
) : SuspendLambda(2, completion), Function2<ContentSource, Continuation<Unit>, Any?> {

    var started: Boolean = false

    /**
     * The value argument is not stored; any label above 4 yields a copy labelled 5, so label 9
     * becomes 5.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (label.toInt()) {
            0 -> StepCoroutine(host, completion as Continuation<Unit>, 0)
            1 -> StepCoroutine(host, completion as Continuation<Unit>, 1)
            2 -> StepCoroutine(host, completion as Continuation<Unit>, 2)
            3 -> StepCoroutine(host, completion as Continuation<Unit>, 3)
            4 -> StepCoroutine(host, completion as Continuation<Unit>, 4)
            else -> StepCoroutine(host, completion as Continuation<Unit>, 5)
        }
    }

    override fun invoke(p1: ContentSource, p2: Continuation<Unit>): Any? {
        return when (label.toInt()) {
            // For label 5 and above the copy's own result is discarded and the suspension marker
            // returned, so callers always see a suspension.
            0, 1, 2, 3, 4 -> (create(p1, p2) as StepCoroutine).invokeSuspend(Unit)
            else -> {
                (create(p1, p2) as StepCoroutine).invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (label.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        throwOnFailure(result)
                        Unit
                    } else {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    throwOnFailure(result)
                    started = true
                    // The value returned by start is not checked, so this step finishes with Unit
                    // right after the call; the stop step below does the same.
                    host.controller.start(true, this)
                    Unit
                }
            }
            1 -> {
                if (started) {
                    if (started) {
                        throwOnFailure(result)
                        Unit
                    } else {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    throwOnFailure(result)
                    started = true
                    host.controller.stop(this)
                    Unit
                }
            }
            2 -> {
                if (started) {
                    if (started) {
                        throwOnFailure(result)
                        Unit
                    } else {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    throwOnFailure(result)
                    started = true
                    // Unlike start and stop, update and refresh pass their suspension marker on,
                    // so the lambda waits for them and finishes on resume.
                    if (host.controller.update(false, this) !== coroutine_suspended) Unit
                    else
                        coroutine_suspended
                }
            }
            3 -> {
                if (started) {
                    if (started) {
                        throwOnFailure(result)
                        Unit
                    } else {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    throwOnFailure(result)
                    started = true

                    // The produced source is wrapped in a FlowAdapter and a StepFlow, then
                    // collected into a SwitchCallback for the host; a suspended collection returns
                    // the marker, and the resumption returns Unit.
                    val source = produce(ProducerBuilder(host, 7))
                    val adapter = FlowAdapter(source, 1)
                    val collected = StepFlow(adapter, 0)
                        .invoke(SwitchCallback(host, 7), this)

                    if (collected !== coroutine_suspended) Unit else collected
                }
            }
            4 -> {
                if (started) {
                    if (started) {
                        throwOnFailure(result)
                        Unit
                    } else {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    throwOnFailure(result)
                    started = true
                    if (host.controller.refresh(this) !== coroutine_suspended) Unit
                    else
                        coroutine_suspended
                }
            }
            else -> {
                if (started) {
                    if (!started) {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        throwOnFailure(result)
                        // Reaching here means the session resumed this lambda, which the code
                        // treats as an error after rethrowing any failure.
                        Unreachable.fail()
                    }
                    null
                } else {
                    throwOnFailure(result)
                    started = true
                    // The session never returns normally, so this always suspends
                    establishTextInputSession(
                        host,
                        SuspendTaskLambda(host, null, 1),
                        this
                    )
                    coroutine_suspended
                }
            }
        }
    }
}
