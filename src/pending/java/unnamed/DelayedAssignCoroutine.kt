/*
 * Waits the default delay, emits value, then stores it in lastSource for assignTo 0, else
 * lastAltSource.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun delayedAssignCoroutine(it: FlowEmitter, value: LayerSource, thisRef: LayerOwner, assignTo: Byte) {
    delay(DelayConstants.defaultDelay)
    it.emit(value)
    when (assignTo) {
        0.toByte() -> thisRef.lastSource = value
        else -> thisRef.lastAltSource = value
    }
}
