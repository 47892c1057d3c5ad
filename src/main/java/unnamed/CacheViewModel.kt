package unnamed

import android.app.Application
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// PARTIAL copy of src/pending/java/unnamed/CacheViewModel.kt: the layer list with each layer's tile
// cache size and the cache folder of a layer (what ManageCachedDataActivity shows and clears). The
// storage summary (loadStorageUsage, its SummaryTask) stays in the pending file.

class CacheViewModel(application: Application) : AndroidViewModel(application) {

    val cacheDatabase: LayerDao
    var loadJob: Job? = null

    init {
        cacheDatabase = LayerDatabaseHelper.getDatabaseHelper(application.applicationContext) as LayerDao
    }

    val runningText = mutableStateOf<String?>(null)
    val cacheItems = mutableStateOf<List<LayerInfoCacheSize>>(emptyList(), structuralEqualityPolicy())

    val errorMessage = mutableStateOf<String?>(null)

    /**
     * This block must run after the state fields above are initialised, because refreshCache
     * writes to them.
     */
    init {
        loadJob?.cancel()
        loadJob = null
        refreshCache()
    }

    fun refreshCache() {
        val appContext = getApplication<Application>()
        val ctx = appContext.applicationContext
        errorMessage.value = null
        // Only records whose cache_intern column equals "0" are listed, ordered by id.
        val cs = cacheDatabase.queryLayerRecords("cache_intern=?", arrayOf("0"), "_id ASC")
        val list: List<LayerInfoCacheSize> = cs.map { LayerInfoCacheSize(it) }
        cacheItems.value = list

        // setup the 'running' status text
        val cnt = cacheItems.value.size
        // The count is passed twice: once to pick the plural form and once as the format argument.
        runningText.value = ctx.resources.getQuantityString(R.plurals.processes_running, cnt, cnt)

        val cacheDir = ModifierUtils.getCacheRoot(appContext.applicationContext)
        // Falls back to 8192 bytes when StatFs rejects the cache directory path.
        var blockSize = 8192L
        try {
            val statFs = StatFs(cacheDir.absolutePath)
            blockSize = statFs.blockSizeLong.toInt().toLong()
        } catch (e: IllegalArgumentException) {
            // keeps the default block size
        }
        val items = cacheItems.value
        // Starts the size calculation on a snapshot of the list just set; this job is kept in
        // loadJob so it can be cancelled.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Main, block = CacheSizeTask(items, this, blockSize))
    }

    fun cacheFileFor(record: LayerOptions): File? {
        val appContext = getApplication<Application>().applicationContext
        val layerId = LayerId(record.id, null)
        val layer = cacheDatabase.getLayer(appContext, layerId, null)
        return ModifierUtils.getTileFile(appContext, layer)
    }

    /** Deletes the files of the layers' tile cache folders, then counts the sizes again. */
    fun clearCaches(items: List<LayerInfoCacheSize>) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                for (item in items) {
                    val dir = cacheFileFor(item.layerInfo)
                    // Nothing is deleted when the layer has no cache folder or it does not exist.
                    if (dir != null && dir.exists()) {
                        dir.listFiles()?.forEach { it.deleteRecursively() }
                    }
                }
            }
            refreshCache()
        }
    }
}
