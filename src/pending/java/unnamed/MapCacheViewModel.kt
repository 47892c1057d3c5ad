/*
 * Holds the Compose-observed state for a screen listing cached maps and deletes the selected one.
 * deleteSelected looks up the selected id in displayedCachedMapsList, clears the selection, hides
 * the confirmation and reloads the list in viewModelScope without that id. If a bound service
 * connection is given, it also notifies the remote service. updateCachedMaps loads on the IO
 * dispatcher and replaces the list contents on the main dispatcher. The constructor resolves the
 * platform vibrator and several singleton helpers from the application context.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashSet

class MapCacheViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is null while no deletion progress is being reported.
     */
    val currDeletionTaskProgress = mutableStateOf<Pair<String?, Int>?>(null)

    val localLRTHandler = mutableStateOf<TaskWorkerHandler?>(null)

    val displayedCachedMapsList = SnapshotStateList<DisplayedCachedMapInfo>()

    val cachedMapsFlow = MapCacheFlow(application.applicationContext, 13)

    val thumbnails = ThumbnailMap()

    val idSet = LinkedHashSet<Long>()

    val debugEnabled = ModifierUtils.debugEnabled

    /**
     * Id of the currently selected cached map
     */
    val selectedCacheId = mutableStateOf<Long?>(null)

    val selectionActive = mutableStateOf(false)

    val taskIsRunning = mutableStateOf(false)

    val cacheIsLoaded = mutableStateOf(false)

    val reloadCache = mutableStateOf(false)

    val showDeleteConfirmation = mutableStateOf(false)

    val dialogData = mutableStateOf<Any?>(null)

    val mapSizePx = application.applicationContext.resources.getDimensionPixelSize(R.dimen.thumbs_size_cache_maps)

    val proFeatureHelper = ProFeatureHelper.getInstance(application.applicationContext)

    init {
        ActivityRegistry.getInstance(application.applicationContext)
    }

    val mapCacheHelper = LayerDatabaseHelper.getInstance(application.applicationContext)

    val vibrator: Vibrator

    init {
        val ctx = application.applicationContext
        // From API level S on, the default vibrator comes from VibratorManager; older levels use
        // the deprecated direct vibrator service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibManager = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    val refreshing = mutableStateOf(false)

    fun deleteSelected(activity: Activity, calledOnce: ServiceBinding?) {
        // The method returns without effect when nothing is selected or when the selected id is no
        // longer in the displayed list.
        val id = selectedCacheId.value ?: return

        // The item is resolved before clearSelection and the reload, because clearSelection drops
        // the id and the reload replaces the list that the service notification needs.
        val item = displayedCachedMapsList.firstOrNull { it.cachedMapInfo.id == id } ?: return

        clearSelection()

        showDeleteConfirmation.value = false

        // The reload is launched asynchronously, so it may finish after the service has been
        // notified below.
        viewModelScope.launch {
            updateCachedMaps(activity, id)
        }

        calledOnce?.let {
            val cacheMapInfo = CachedMapParcel(activity, item.cachedMapInfo, null)
            // An unbound connection skips the notification, but the local reload still happens.
            if (!it.isBound()) return
            // A RemoteException from the service is ignored, and the local reload has already been
            // scheduled.
            try {
                (it.service as RemoteCacheService?)?.onCachedMapDeleted(cacheMapInfo)
            } catch (e: RemoteException) {
            }
        }
    }

    /**
     * Loads the cached maps in the background, optionally removing the one with the given id,
     * and publishes them to [displayedCachedMapsList].
     */
    suspend fun updateCachedMaps(context: Context, removeId: Long?) {
        val items = withContext(Dispatchers.IO) {
            mapCacheHelper.loadCachedMaps(context, removeId)
        }
        // The SnapshotStateList is changed on the main dispatcher. clear followed by addAll
        // replaces the whole contents with the freshly loaded items.
        withContext(Dispatchers.Main) {
            displayedCachedMapsList.clear()
            displayedCachedMapsList.addAll(items)
        }
    }

    fun clearSelection() {
        // Both flags are reset together, so selection mode ends whenever the selected id is
        // cleared.
        selectedCacheId.value = null
        selectionActive.value = false
    }

    companion object {
        val TASK_CLASS_NAMES = listOf(
            "ng0",
            "com.miberen.mapapp.lrt.CacheMapAlongTrackOrRouteLongRunningTask2",
            "com.miberen.mapapp.lrt.FakeTask"
        )
    }

}
