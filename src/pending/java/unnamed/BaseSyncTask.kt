/*
 * Base for tasks that keep a config, an optional callback and a mutable state, and that flag
 * themselves as running while a suspend block executes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

abstract class BaseSyncTask(
    val config: TimeOwner,
    val listener: ((Any?, Any?) -> Any?)?,
    var state: DensityFactor?,
    ) {

    val queue = RouteGeoHelper(8.toByte())
    var running = false

    /**
     * Sets [running] while [block] runs in a new coroutine scope.
     */
    suspend fun execute(block: suspend CoroutineScope.() -> Unit) {
        running = true
        // coroutineScope returns only after every coroutine launched by the block has finished, so
        // running stays true until those finish too.
        coroutineScope { block() }
        running = false
    }

    companion object {
        /** Consumes every change of [event]. */
        fun dispatchAll(event: TouchEvent) {
            val source = event.changes
            val size = source.size
            var i = 0
            while (i < size) {
                source[i].consume()
                i++
            }
        }
    }
}
