/*
 * Holds DispatchHandler instances and passes each one, in insertion order, to dispatch with a
 * lambda that returns the same offset.
 */
package unnamed

import androidx.compose.runtime.collection.mutableVectorOf

class HandlerDispatcher {
    val handlers = mutableVectorOf<DispatchHandler>()
    suspend fun dispatchAll(offset: Offset) = handlers.forEach {
        dispatch(it) { offset }
    }
}
