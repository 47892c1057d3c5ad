package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills in the tile cache size of each listed layer: the files under the layer's tile cache folder,
 * each counted in whole blocks of the cache volume, and their number; a layer's row stops showing progress (visible
 * false) once its size is in. The list is then ordered by size, largest first.
 */
class CacheSizeTask(val items: List<LayerInfoCacheSize>, val viewModel: CacheViewModel, val blockSize: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in items) {
            val files = withContext(Dispatchers.IO) {
                val dir = viewModel.cacheFileFor(item.layerInfo)
                if (dir == null || !dir.exists()) emptyList()
                else dir.walkTopDown().filter { it.isFile }.map { (it.length() + blockSize - 1) / blockSize * blockSize }.toList()
            }
            item.tileCacheSize.size = files.sum()
            item.tileCacheSize.count = files.size
            item.visible.value = false
        }
        // A list listed again meanwhile (after a clear) is left to its own task.
        if (viewModel.cacheItems.value === items) {
            viewModel.cacheItems.value = items.sortedByDescending { it.tileCacheSize.size }
        }
    }
}
