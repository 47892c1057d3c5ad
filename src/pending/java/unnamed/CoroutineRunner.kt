/*
 * Turns a block into a FlowSource in one of two ways, chosen by kind. Kind 0 treats the block as a
 * FlowMapper and collects it through an AccumulatorCallback. It ends quietly only when the abort
 * carries the token made for this call, and any other abort is rethrown. Other kinds run the block
 * as a suspend function that receives a CoroutineScopeImpl. That scope is completed whether the
 * block returns or throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CoroutineRunner(
    private val block: Any,
    private val kind: Byte
) : FlowSource {

    override suspend fun collect(
        collector: FlowSink
    ) {
        if (kind == 0.toByte()) {
            val g1 = Any()
            val me = MeasureHolder()
            try {
                (block as FlowMapper).collect(AccumulatorCallback(me, collector, g1, 5))
            } catch (u: FlowAbortException) {
                // only swallow the abort raised for this collection
                if (u.owner !== g1) throw u
            }
            return
        }
        val fo = CoroutineScopeImpl(collector, coroutineContext)

        try {
            (block as suspend (CoroutineScopeImpl) -> Any?).invoke(fo)
        } catch (e: Throwable) {
            fo.complete()
            throw e
        }
        fo.complete()
    }
}
