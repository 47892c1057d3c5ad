/*
 * Processes the cached items one by one on the IO dispatcher, first posting a one-based progress
 * value such as 1 of 3, then 2 of 3, then 3 of 3.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun collectItemIndices(stateHolder: CacheViewModel) {
    val items = stateHolder.cacheItems.value
    items.forEachIndexed { index, caffeine ->
        stateHolder.errorMessage.value = IndexedSize(index + 1, items.size)

        withContext(Dispatchers.IO) {
            stateHolder.processItem(caffeine)
        }
    }
}
