/*
 * Runs the work loop of a composition scheduler and drains its queues. Each pass suspends until
 * the scheduler reports pending work. It then runs a frame through the frame clock with lists and
 * sets that are allocated once and reused across passes, hands moved items back to their
 * compositions for disposal, and resets the frame state. The scheduler's stateLock guards every
 * touch of its queues. discardPendingChanges cancels, unregisters or completes all queued changes,
 * and takeQueuedInserts drains the insert queue.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Builds the work loop of [recomposer]: waits until work is available, runs a frame on the given
 * [FrameClock] and then flushes the items queued at the recomposer.
 */
fun recomposeLoop(recomposer: CompositionScheduler): suspend (TaskScope, FrameClock) -> Unit = { _, frameClock ->
    val pending = ArrayList<CompositionRef>()
    val inserts = ArrayList<CompositionRef>()
    val changes = ArrayList<PendingChange>()
    val applySet = TimelineListener()
    val completeSet = TimelineListener()
    val observedSet = TimelineListener()
    val observedHolder = ValueHolderB(observedSet)
    val extraSet = TimelineListener()

    while (true) {
        // Waits until no one else holds the state lock.
        synchronized(recomposer.stateLock) {}

        // Work is checked again under the lock, so work that arrived after the first check is not
        // missed. If work is there, the continuation is returned and resumed once the lock is
        // released; otherwise it is stored in workContinuation and the coroutine stays suspended.
        if (!recomposer.hasPendingWork()) suspendCancellableCoroutine<Unit> { co ->
            synchronized(recomposer.stateLock) {
                if (recomposer.hasPendingWork()) co
                else {
                    recomposer.workContinuation = co
                    null
                }
            }?.resume(Unit)
        }

        // Pending work without frame work starts the next pass at once.
        if (!recomposer.hasFrameWork()) continue

        frameClock.awaitFrame(
            FrameTask(recomposer, observedSet, extraSet, pending, inserts, applySet, changes, completeSet, observedHolder)
        )

        // The moved items, both change maps, pendingSet and pendingStates are cleared in one
        // locked step, and each moved ref is paired with its state, which may be null; for
        // example, two moved refs with one stored state give two pairs, one with a null second.
        val moved = synchronized(recomposer.stateLock) {
            if (recomposer.movedItems.isNotEmpty()) {
                val snapshot = ListCopies.copyOf(recomposer.movedItems)
                recomposer.movedItems.clear()
                val maps = recomposer.pendingMaps
                (maps.first as ChangeMap).clear()
                (maps.second as ChangeMap).clear()
                recomposer.pendingSet.clear()
                val result = SimpleList(snapshot.size)
                val content = snapshot.content
                val size = snapshot.size
                for (i in 0 until size) {
                    val ref = content[i] as CompositionRef
                    val state = recomposer.pendingStates.get(ref)
                    result.add(EntryPair(ref, state))
                }
                recomposer.pendingStates.clear()
                result
            } else {
                EmptyLists.EMPTY_LIST
            }
        }
        val movedContent = moved.content
        val movedSize = moved.size
        // Disposal runs after the lock has been released.
        for (i in 0 until movedSize) {
            val entry = movedContent[i] as EntryPair
            val ref = entry.first as CompositionRef
            val state = entry.second as RefState?
            // A moved item that no insert took has its state disposed by its composition.
            if (state != null) ref.composition.disposeUnusedMovableContent(state)
        }

        val frameState = recomposer.frameState
        (frameState.counter as SyncCounter).set(0)
        (frameState.state as StateHolder).emit(StatusEvent(28.toByte()))
    }
}

/**
 * Drops all queued work: clears the lists, cancels and unregisters the pending changes
 * and completes the changes of [completeSet].
 */
fun discardPendingChanges(
    recomposer: CompositionScheduler,
    firstRefs: ArrayList<*>,
    secondRefs: ArrayList<*>,
    changes: ArrayList<*>,
    cancelSet: TimelineListener,
    completeSet: TimelineListener,
    clearSet: TimelineListener,
    lateCancelSet: TimelineListener,
) {
    // All clearing, cancelling and completing happens under a single hold of stateLock.
    synchronized(recomposer.stateLock) {
        firstRefs.clear()
        secondRefs.clear()
        val size = changes.size
        // Each change in the plain list is cancelled and then unregistered before the list is
        // cleared.
        for (i in 0 until size) {
            val change = changes[i] as PendingChange
            change.cancel()
            recomposer.unregister(change)
        }
        changes.clear()

        // Each metadata word describes eight slots; a slot byte below 128 marks an occupied slot.
        val cancelElements = cancelSet.elements
        val cancelMetadata = cancelSet.metadata
        val cancelLast = cancelMetadata.size - 2
        // A set whose metadata has fewer than two words is not scanned.
        if (cancelLast >= 0) {
            var i = 0
            while (true) {
                var slot = cancelMetadata[i]
                // A word is skipped when every byte has its high bit set and its lowest bit clear,
                // which marks a group with no occupied slot.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // For i below the last index, the inverted difference is non-negative and
                    // count is 8; at the last index it is -1, the shift gives 1, count is 7, and
                    // the scan stops after this word.
                    val count = 8 - (i - cancelLast).inv().ushr(31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            // Slot j of word i maps to element 8i+j; for example, word 2, slot 5
                            // is element 21.
                            val change = cancelElements[(i shl 3) + j] as PendingChange
                            change.cancel()
                            recomposer.unregister(change)
                        }
                        // Shifting by eight brings the next slot's byte into the low bits.
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == cancelLast) {
                    break
                }
                i++
            }
        }
        cancelSet.clear()

        val completeElements = completeSet.elements
        val completeMetadata = completeSet.metadata
        val completeLast = completeMetadata.size - 2
        if (completeLast >= 0) {
            var i = 0
            while (true) {
                var slot = completeMetadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val count = 8 - (i - completeLast).inv().ushr(31)
                    for (j in 0 until count) {
                        // Changes in completeSet are completed, not cancelled or unregistered.
                        if ((slot and 0xffL) < 128L) {
                            (completeElements[(i shl 3) + j] as PendingChange).complete()
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == completeLast) {
                    break
                }
                i++
            }
        }
        completeSet.clear()
        // clearSet is cleared without its changes being visited.
        clearSet.clear()

        // This set is scanned like cancelSet, and its changes are cancelled and unregistered only
        // after completeSet is done.
        val lateElements = lateCancelSet.elements
        val lateMetadata = lateCancelSet.metadata
        val lateLast = lateMetadata.size - 2
        if (lateLast >= 0) {
            var i = 0
            while (true) {
                var slot = lateMetadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val count = 8 - (i - lateLast).inv().ushr(31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val change = lateElements[(i shl 3) + j] as PendingChange
                            change.cancel()
                            recomposer.unregister(change)
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lateLast) {
                    break
                }
                i++
            }
        }
        lateCancelSet.clear()
    }
}

/**
 * Moves the inserts queued at [recomposer] into [list].
 */
fun takeQueuedInserts(list: ArrayList<CompositionRef>, recomposer: CompositionScheduler) {
    // The target list is emptied before copying, so it ends up holding only the current queue.
    list.clear()
    synchronized(recomposer.stateLock) {
        val queued = recomposer.queuedInserts
        val size = queued.size
        for (i in 0 until size) {
            list.add(queued[i] as CompositionRef)
        }
        // Clearing the queue under the same lock hands each insert over exactly once.
        recomposer.queuedInserts.clear()
    }
}
