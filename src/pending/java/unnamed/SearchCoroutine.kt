package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Suspend bodies for pointer tracking and view traversal.
 */
class SearchCoroutine {

    // Follows the first pressed pointer and keeps tracking a pressed one until all are released.
    suspend fun invokeKind0(holder: EntryRepositoryHolder, coordinates: CoordinateProvider) {
        // The returned press's id and position become the tracked pointer before any further event
        // is read.
        val down = coordinates.awaitFirstDown(2)
        holder.pointerId = down.id
        holder.position = down.position

        while (true) {
            val event = coordinates.awaitPointerEvent(PointerPass.Main)

            val pressedChanges = event.changes.filter { it.pressed }
            val matchingChange = pressedChanges.firstOrNull { candidate ->
                candidate.id == holder.pointerId
            }

            // Stay on the tracked pointer while it is pressed; once it lifts, switch to the last
            // pressed pointer so tracking moves to another finger.
            val chosenChange = matchingChange ?: pressedChanges.lastOrNull()

            chosenChange?.let { change ->
                holder.pointerId = change.id
                holder.position = change.position
            }

            // Checked after the update, so position keeps the last pressed location; -1 marks that
            // no pointer is tracked.
            if (pressedChanges.isEmpty()) {
                holder.pointerId = -1L
                return
            }
        }
    }

    // Reports the position of the first press, then waits until it is released or cancelled.
    suspend fun invokeKind1(provider: CoordinateProvider, callback: ValueCallback) {
        val down = provider.awaitFirstPress()

        // Consumed so other handlers on this pass do not also react to the press.
        down.consume()

        callback.invoke(PointerPosition(down.position))
        // Null when the gesture is cancelled, so only a real up is consumed.
        val up = provider.waitForUpOrCancellation(PointerPass.Main)
        up?.consume()
    }

    // Yields the view itself, followed by all of its descendants.
    suspend fun invokeKind2(builder: SequenceYieldScope, view: View) {
        builder.yieldValue(view)
        if (view is ViewGroup) {
            // Only view groups have children to walk; a plain view yields just itself.
            builder.yieldAll(TreeIterator(ChildIteratorFactory(view, 3)))
        }
    }
}
