package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Counts the files of a layer's cache folder and their bytes off the main thread, then shows them. */
class CacheStatsTask(private val fragment: LayerDetailFragment, private val dir: File) {

    suspend fun execute() {
        val stats = withContext(Dispatchers.IO) {
            var count = 0L
            var size = 0L
            dir.walkTopDown().filter { it.isFile }.forEach {
                count++
                size += it.length()
            }
            CacheStats(count, size, size, CacheStats.BulkDownloads.BD_NONE)
        }
        fragment.updateCacheStats(stats)
    }
}
