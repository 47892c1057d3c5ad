/*
 * Keeps the cache screen's state. refreshCache loads the layer records with cache_intern equal to
 * "0" in _id order, publishes them as LayerInfoCacheSize items with a plural "running" text, reads
 * the cache filesystem's block size and starts a CacheSizeTask over those items. Any earlier task
 * is cancelled first. cacheFileFor resolves a record's cache file through the same store.
 * loadStorageUsage runs a SummaryTask over the current items on Dispatchers.Default and publishes
 * the result as usageSummary.
 */
package unnamed

import android.app.Application
import android.os.StatFs
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CacheViewModel(application: Application) : AndroidViewModel(application) {

    val cacheDatabase: LayerDatabase
    var loadJob: Job? = null

    init {
        // initContext runs before the database helper is requested.
        initContext(application.applicationContext)
        cacheDatabase = LayerDatabaseHelper.getDatabaseHelper(application.applicationContext)
    }

    val runningText = mutableValueOf<String?>(null)
    val cacheItems = MutableLiveValue<List<LayerInfoCacheSize>>(emptyList(), ValuePolicies.structural)

    val usageSummary = mutableValueOf<NamedValue?>(null)
    val errorMessage = mutableValueOf<String?>(null)

    /**
     * This block sits below the value holders because Kotlin runs initializers in textual order;
     * refreshCache writes to them and would find them uninitialized if it ran earlier.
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
        val cs = (cacheDatabase as LayerStore).queryLayerRecords("cache_intern=?", arrayOf("0"), "_id ASC")
        val list: List<LayerInfoCacheSize> = cs.map { LayerInfoCacheSize(it) }
        cacheItems.value = list

        // setup the 'running' status text
        val cnt = cacheItems.value.size
        // cnt both picks the plural form and fills the format argument, so 3 items give the form
        // for 3 with "3" inserted.
        runningText.value = ctx.resources.getQuantityString(R.plurals.processes_running, cnt, cnt)

        val cacheDir = StorageDirs.cacheDir(appContext.applicationContext)
        // The value 8192 is kept when StatFs throws IllegalArgumentException for the cache path.
        var blockSize = 8192L
        try {
            val statFs = StatFs(cacheDir.absolutePath)
            blockSize = statFs.blockSizeLong.toInt().toLong()
        } catch (e: IllegalArgumentException) {
            // keeps the default block size
        }
        val items = cacheItems.value
        // With two quick refreshes, the first count is cancelled and only the second keeps
        // running.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Main, block = CacheSizeTask(items, this, blockSize, null))
    }

    fun cacheFileFor(record: LayerRecord): File {
        val appContext = getApplication<Application>().applicationContext
        val layerId = LayerId.fromRecord(record)
        val layer = (cacheDatabase as LayerStore).getLayer(appContext, layerId, null)
        return StorageDirs.cacheFile(appContext, layer)
    }

    /**
     * This reads cacheItems at the moment it is called. usageSummary is set on the caller's
     * context once withContext returns.
     */
    suspend fun loadStorageUsage() {
        val items = cacheItems.value
        val usage: NamedValue? = withContext(Dispatchers.Default, SummaryTask(items, null, 2))
        usageSummary.value = usage
    }
}
