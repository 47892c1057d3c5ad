/*
 * Turns pointer events seen in the Main pass into emissions on flow. Type 4 emits a new
 * PendingSignal unless one is outstanding, and type 5 emits a CancelSignal wrapping it. Attach and
 * detach cancel any outstanding signal through non-suspending tryEmit. flow must be set before the
 * first event arrives.
 */
package unnamed

import kotlinx.coroutines.launch

class SyncNode : ModifierNode2(), PointerInputModifierNode {
    lateinit var flow: FlowEmitter
    var pending: PendingSignal? = null

    override fun onInputEvent(event: PointerActionClassifier, pass: TransitionPhase, size: Long) {
        if (pass != TransitionPhase.Main) return

        if (event.type == 4) {
            coroutineScope.launch { startCollecting() }
        } else if (event.type == 5) {
            coroutineScope.launch { stopCollecting() }
        }
    }

    override fun onDetach() {
        cancelPending()
    }

    override fun onAttach() {
        cancelPending()
    }

    suspend fun startCollecting() {
        if (pending == null) {
            val f = PendingSignal()
            flow.emit(f)
            pending = f
        }
    }

    suspend fun stopCollecting() {
        pending?.let {
            flow.emit(CancelSignal(it))
            pending = null
        }
    }

    /**
     * pending is cleared whatever tryEmit does, so a later type 4 event always starts a fresh
     * signal.
     */
    fun cancelPending() {
        pending?.let {
            flow.tryEmit(CancelSignal(it))
            pending = null
        }
    }
}
