/*
 * Holds a permit of mutex while running a DispatchTask inside coroutineScope and returns its
 * result as a CacheEntry.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Runs a [DispatchTask] while holding a permit of [mutex].
 */
internal class MutexGuardedRunner(
    val unconfined: FileSystemHandle,
    val diskCache: CacheStore,
    val mutex: SizeWrapper,
    val dispatcher: TaskDispatcher
) : Fetcher {

    override suspend fun invoke(): CacheEntry {
        mutex.acquire()
        try {
            return coroutineScope(DispatchTask(this)) as CacheEntry
        } finally {
            // Released in finally, so a failed task still frees the permit.
            mutex.release()
        }
    }

}
