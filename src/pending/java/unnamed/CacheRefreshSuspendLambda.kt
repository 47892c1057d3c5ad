package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the refresh on the IO dispatcher and reloads the holder unless the result is -1.
suspend fun cacheRefreshSuspendLambda(omm: CacheHolder, id: Long, flag: Boolean) {
    // The result is compared with -1, which skips the reload and invalidation on the main side.
    if (withContext(Dispatchers.IO) {
        LayerRefreshCoroutine(omm, id, flag)
    } != -1L) {
        omm.reload()
        omm.invalidate()
    }
}
