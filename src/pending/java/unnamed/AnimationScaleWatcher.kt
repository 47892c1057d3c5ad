/*
 * Holds two suspending helpers. AnimationScaleWatcher turns change signals read from a channel
 * into a stream of the global animator duration scale, keeping its observer registered only while
 * collecting. GuardedMutation announces a mutation to a MutationGuard through takeOver and runs
 * its block while holding the guard's mutex. When the block ends, it clears the guard's current
 * mutation only if that mutation is still its own.
 */
package unnamed

import android.database.ContentObserver
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class AnimationScaleWatcher(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserver,
    private val source: Channel<Unit>,
    private val context: Context
) {
    // emits the current animator duration scale each time the channel signals a change
    suspend fun run(collector: FlowCollector<Float>) {
        // Registration comes before the loop starts, so changes made during collection can reach
        // the observer.
        resolver.registerContentObserver(uri, false, observer)
        try {
            // The loop ends only when the channel is closed; cancellation or a failing emit leaves
            // through the finally block.
            for (signal in source) {
                // If the setting is absent, 1.0f is emitted.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}

class GuardedMutation(
    private val priority: MutationPriority,
    private val guard: MutationGuard,
    private val block: suspend () -> Any?
) {
    // runs the block as the guard's current mutation while holding its lock
    suspend fun run(scope: CoroutineScope): Any? {
        // The `!!` throws NullPointerException when the scope's context has no Job.
        val mutation = Mutation(priority, scope.coroutineContext[Job]!!)
        guard.takeOver(mutation)
        return guard.mutex.withLock {
            try {
                block()
            } finally {
                // compareAndSet leaves the field alone if a later mutation has already taken over,
                // so this mutation never erases its successor.
                guard.current.compareAndSet(mutation, null)
            }
        }
    }
}
