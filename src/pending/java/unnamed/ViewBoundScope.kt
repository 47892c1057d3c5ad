/*
 * A CoroutineScope that reuses the given scope's context and ties it to a view and holder.
 * bindAndCollect hands the provider, this scope and pendingJob to ActivityRegistry.runInScope, and
 * its Nothing return type means it never returns normally.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ViewBoundScope(
    val view : View,
    val content: ViewBoundHolder,
    val scope: CoroutineScope
) : CoroutineScope {
    val pendingJob = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    suspend fun bindAndCollect(provider: EditorInputConnectionProvider): Nothing {
        ActivityRegistry.runInScope(AppInitCoroutine(ActionCallback(provider, this, 0x04), pendingJob, ResumeCoroutine(this, null, 0x02), null))
    }
}
