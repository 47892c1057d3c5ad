/*
 * Defines steps shaped as suspend (CoroutineScope) -> Unit for a caller to launch. Three of them
 * act on shared state holders, writing results on the dispatcher they are called on or on Main.
 * The loader loads, pauses, publishes and stops a state; the counter publishes a sorted list and a
 * running-count summary; the sync refills a cache list while a loading flag is raised. The other
 * two wrap a further task, so they compose: one delays any step until an Awaitable completes, and
 * one brackets a HookedTask with start and finish hooks.
 */
package unnamed

import android.content.Context
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProcessStateLoader(
    private val state: ProcessState,
    private val context: Context,
    private val name: String?
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            state.load(name)
        }
        // The state stays loaded for one second before it is published.
        delay(1000L)

        withContext(Dispatchers.Main) {
            state.update(state)
        }

        // stop runs on the caller's dispatcher, not on Main.
        state.stop(context, null)
    }
}

class ProcessStateCounter(
    private val list: List<ProcessItem>,
    private val holder: LayerState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val sortedList = withContext(Dispatchers.Default) { list.sortedBy { it.name } }
        // Only the count of running items is used, so the unsorted list is filtered.
        val running = list.filter { it.running.value }
        val runningCount = running.size
        // For example, 2 running processes give the plural string for 2. With none, the summary is
        // cleared, but the sorted list is still published.
        if (runningCount > 0) {
            val runningCntLbl =
                context.resources.getQuantityString(
                    R.plurals.processes_running,
                    runningCount,
                    runningCount
                )
            holder.summary.value = runningCntLbl
            holder.items.value = sortedList
        } else {
            holder.summary.value = null
            holder.items.value = withContext(Dispatchers.Default) { sortedList }
        }
    }
}

class ProcessStateSync(
    private val holder: CacheHolder,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val list = holder.list
        val isLoadingState = holder.loading
        val cm = holder.cache
        // The loading flag is set before either load starts; if a load throws, the finally
        // resets it.
        isLoadingState.value = true
        try {
            val entries = ArrayList<CacheEntry>()
            entries.addAll(cm.loadLocal())
            entries.addAll(cm.loadRemote(context))
            // The list is replaced only after both loads succeed; if either throws, the old
            // entries stay.
            list.clear()
            list.addAll(entries)
        } finally {
            isLoadingState.value = false
        }
    }
}

class ProcessStateMonitor(
    private val state: Awaitable,
    private val task: suspend (CoroutineScope) -> Unit
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The wrapped task starts only once await returns.
        this.state.await()

        task(scope)
    }
}

class ProcessStateErrorHandler(
    private val state: TaskHooks,
    private val task: HookedTask
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // onFinish runs even if onStart or execute throws, and either hook may be null.
        try {
            this.state.onStart?.invoke()
            task.execute(this.state)
        } finally {
            this.state.onFinish?.invoke()
        }
    }
}
