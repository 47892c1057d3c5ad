/*
 * Runs one animated scroll for a ScrollAnimationNode inside a Default-priority scroll and marks
 * the node as animating for its duration. Queued requests are resumed when the scroll completes.
 * On any exit the flags are cleared and the remaining requests are cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlin.coroutines.cancellation.CancellationException

class ScrollAnimationContinuation {

    suspend fun animate(
        scope: CoroutineScope,
        node: ScrollAnimationNode,
        animator: ZeroAnimatable,
        calculator: ScrollCalculator,
        offset: Long
    ) {
        val requests = node.requests
        var cancellationException: CancellationException? = null
        val animationJob = scope.coroutineContext.job
        try {
            node.isAnimating = true
            node.scrollable.scroll(ScrollPriority.Default) {
                node.animateScroll(animator, calculator, offset, animationJob)
            }
            requests.resumeAll()
        } catch (e: CancellationException) {
            cancellationException = e
            // The exception is rethrown so the caller's coroutine still sees the cancellation; it
            // is kept only to pass to cancelAll.
            throw e
        } finally {
            node.isAnimating = false
            // pending requests are cancelled with the cause that ended the animation, if any
            requests.cancelAll(cancellationException)
            node.isScrollPending = false
        }
    }

}
