/*
 * Dispatches on kind, casting the four constructor slots to different types in each branch. Kind 0
 * keeps a single child job in a ComputeState and replaces it for every value, so only the latest
 * value's transform stays running. Kind 1 starts or ends an input session from a boolean value.
 * Every other kind counts open, show and focus events and refreshes a holder only when a derived
 * flag flips.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScopeBridge(
    private val target: Any?,
    private val second: Any?,
    private val first: Any?,
    private val third: Any?,
    private val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val state = target as ComputeState
                (state.value as Job?)?.let { job ->
                    job.cancel(ScopedFlowCancellation("Child of the scoped flow was cancelled", 0))
                    // Joining waits for the cancelled transform to finish, so two transforms never
                    // run at the same time.
                    job.join()
                }
                // UNDISPATCHED runs the new transform in this thread until its first suspension,
                // before emit returns.
                @Suppress("UNCHECKED_CAST")
                state.value = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (first as LatestTransform).transform(third as FlowCollector<Any?>, value)
                }
            }

            1 -> {
                val booleanValue = value as Boolean
                val filter = first as FilterState
                val item = target as ItemState

                // A false value or an item that is not ready both end the session.
                if (booleanValue && item.isReady()) {
                    ActivityEnhancer.startSession(
                        second as InputService,
                        item,
                        filter.current(),
                        third as InputOptions,
                        filter.mode
                    )
                } else {
                    ActivityEnhancer.endSession(item)
                }
            }

            else -> {
                val openCounter = target as Counter
                val showCounter = second as Counter
                val focusCounter = first as Counter

                // Each event moves one counter by one. Close and Dismiss both undo Open, and
                // values of any other type change no counter.
                when (value) {
                    is Open -> openCounter.count++
                    is Close -> openCounter.count--
                    is Dismiss -> openCounter.count--
                    is Show -> showCounter.count++
                    is Hide -> showCounter.count--
                    is Focus -> focusCounter.count++
                    is Blur -> focusCounter.count--
                }
                // A flag stays true while its count is positive; for example, Open, Open, Close
                // leaves the count at 1, so open is still true.
                val open = openCounter.count > 0
                val shown = showCounter.count > 0
                val focused = focusCounter.count > 0
                var changed = false
                val fileExporter2Holder = third as FileExporter2Holder
                if (fileExporter2Holder.isOpen != open) {
                    fileExporter2Holder.isOpen = open
                    changed = true
                }
                if (fileExporter2Holder.isShown != shown) {
                    fileExporter2Holder.isShown = shown
                    changed = true
                }
                if (fileExporter2Holder.isFocused != focused) {
                    fileExporter2Holder.isFocused = focused
                    changed = true
                }

                // Refresh runs once per emit even when several flags changed; Show then Hide
                // refreshes twice, first for shown becoming true and then for it becoming false.
                if (changed) {
                    FileExporter2.refresh(fileExporter2Holder)
                }
            }
        }
    }
}
