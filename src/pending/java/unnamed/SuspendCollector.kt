package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [block] again and again while [context] is active, waiting for all pointers to go up
 * after each run. A cancellation only ends the loop once [context] is no longer active.
 */
internal fun eachGestureLoop(
    context: JobContext,
    block: suspend AwaitPointerEventScope.() -> Unit
): suspend AwaitPointerEventScope.() -> Unit = {
    while (context.isActive()) {
        // After each run, the loop waits for all pointers to lift so that one gesture cannot start
        // the next.
        try {
            block()
            awaitAllPointersUp(PointerEventPass.Final)
        } catch (e: CancellationException) {
            // A cancellation while the context is still active is treated as a gesture abort. The
            // loop waits for pointers to go up and then runs again.
            if (!context.isActive()) {
                throw e
            }
            awaitAllPointersUp(PointerEventPass.Final)
        }
    }
}

/**
 * Reports a press on the first down and a release once that pointer is no longer pressed.
 */
internal fun trackPress(callbacks: PressCallbacks): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown()
    val downTime = down.uptimeMillis
    callbacks.onPress()
    do {
        // The loop ends on the first event in which the original down pointer is missing or no
        // longer pressed.
        val event = awaitPointerEvent(PointerEventPass.Main)
    } while (event.changes.fastAny { it.id == down.id && it.pressed })
    callbacks.onRelease()
}

/**
 * Waits until all pointers are up, the pointer leaves, or a change is consumed or moves out of
 * bounds, and returns the matching result.
 */
internal suspend fun awaitPressResult(
    pass: PointerEventPass,
    runScope: suspend (suspend AwaitPointerEventScope.() -> Unit) -> Unit
): Any? {
    var result: Any? = null
    runScope scope@{
        while (true) {
            val event = awaitPointerEvent(pass)
            // The up check comes first, so a release that is also consumed still counts as a
            // release. It reports the first change.
            if (event.changes.fastAll { it.changedToUp() }) {
                result = PressReleased(event.changes[0])
                return@scope
            }
            // An event type of 2 ends the wait as an exit.
            if (event.type == 2) {
                result = PressExited
                return@scope
            }
            if (event.changes.fastAny { it.isConsumed || it.isOutOfBounds(node.boundsSize, touchPadding) }) {
                result = PressCanceled
                return@scope
            }
            // Check in the final pass whether another handler consumed the event
            val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
            if (consumeCheck.changes.fastAny { it.isConsumed }) {
                result = PressCanceled
                return@scope
            }
        }
    }
    // This is null only if runScope returns without running the block to one of its results.
    return result
}
