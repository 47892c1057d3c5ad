/*
 * Runs one action by opcode: 0 scrolls to item result; 1 waits for idle and then moves to the
 * offset of result. Any other opcode acts only when result is 1 or -1 and a pending target exists.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.coroutineScope

suspend fun suspendTaskLambda2(opcode: Int, handle: Any, result: Int) {
    when (opcode) {
        0 -> (handle as ScrollableLayout).locationSource.scrollToItem(result)
        1 -> {
            val h = handle as Sample
            h.awaitIdle()
            h.moveTo(0f, h.offsetOf(result), true)
        }
        else -> if (abs(result) == 1) {
            val target = (handle as TaskHost).pendingTarget
            if (target != null) {
                coroutineScope(TargetTask(target, null, 13))
            }
        }
    }
}
