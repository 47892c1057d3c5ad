/*
 * Wraps a pointer scope and a gesture state in three suspending entry points, each handing one
 * input stream (observation, per-gesture handling or drag callbacks) to the state.
 */
package unnamed

class GestureContinuation(private val scope: PointerScope, private val state: GestureState) {

    suspend fun runObserver() {
        runInScope { state.observe(this, scope) }
    }

    suspend fun runGestureLoop() {
        forEachGesture(scope) { state.onGesture(this) }
    }

    suspend fun runDragDetection() {
        detectDrags(
            scope,
            { offset -> state.onDragStart(offset) },
            { state.onDragEnd() },
            { state.onDragCancel() },
            { change, amount -> state.onDrag(change, amount) }
        )
    }

}
