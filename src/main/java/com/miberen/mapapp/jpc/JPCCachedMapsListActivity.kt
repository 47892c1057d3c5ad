package com.miberen.mapapp.jpc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.CachedMapDetailsActivity
import com.miberen.northamerica.free.R
import unnamed.ActivityTaskHelper
import unnamed.BaseActivity2
import unnamed.BulkDownloadStore
import unnamed.ChangeType
import unnamed.DeleteBulkdownloadTask
import unnamed.PageState
import unnamed.WaypointListener

/**
 * Lists the cached maps (stored bulk downloads), newest first, with their layer, zoom range and
 * how many of their tiles are cached; the map given by the extra "selected_blkDlId" is highlighted.
 * A tap opens a map's details; a long press picks it, and the action bar then offers to delete it
 * (its entry and its tiles, by the delete task of the long-running task service).
 */
class JPCCachedMapsListActivity : BaseActivity2(), WaypointListener {

    val cachedMaps = mutableStateListOf<PageState>()
    var selectedId = -1L
    // The map picked by a long press, -1 while none is.
    var pickedId by mutableLongStateOf(-1L)
    var taskHelper: ActivityTaskHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.cached_maps)
        selectedId = intent.getLongExtra("selected_blkDlId", -1L)
        setContent {
            MaterialTheme {
                CachedMapsList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The store tells this screen of added and removed maps only while it is in front.
        (BulkDownloadStore.instance.get(this) as BulkDownloadStore).mapActivity = this
        taskHelper = ActivityTaskHelper(this, null, null)
        loadCachedMaps()
    }

    override fun onPause() {
        super.onPause()
        (BulkDownloadStore.instance.get(this) as BulkDownloadStore).mapActivity = null
        taskHelper?.unbindLmdService()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (pickedId != -1L) {
            menu.add(0, 1, 0, R.string.delete)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != 1) {
            return super.onOptionsItemSelected(item)
        }
        val id = pickedId
        AlertDialog.Builder(this).setTitle(R.string.delete_cached_data)
            .setMessage(cachedMaps.firstOrNull { it.id == id }?.name)
            .setPositiveButton(R.string.delete) { _, _ -> deleteCachedMap(id) }
            .setNegativeButton(android.R.string.cancel, null).show()
        return true
    }

    fun pick(id: Long) {
        pickedId = id
        invalidateOptionsMenu()
    }

    /**
     * A map with tiles goes by the delete task; when other maps of the same layer overlap it, the
     * user is warned first and the task is given their ids. A map without tiles loses just its entry.
     */
    fun deleteCachedMap(id: Long) {
        pick(-1L)
        val store = BulkDownloadStore.instance.get(this) as BulkDownloadStore
        val map = store.getDownload(id) ?: return
        if (!store.hasExistingFiles(id)) {
            store.deleteDownload(id)
            return
        }
        val intersecting = store.findDuplicateIds(id)
        if (intersecting == null) {
            runDelete(map, null)
            return
        }
        AlertDialog.Builder(this).setTitle(R.string.delete).setMessage(R.string.dlg_wrn_cached_maps_intersects)
            .setPositiveButton(R.string.continue_anyway) { _, _ -> runDelete(map, intersecting) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    fun runDelete(map: PageState, intersecting: LongArray?) {
        if (!isFinishing && !isDestroyed) {
            taskHelper?.launchOrPrompt(this, supportFragmentManager, DeleteBulkdownloadTask(this, map, intersecting))
        }
    }

    override fun onBatchAdded(change: ChangeType, pointIds: LongArray) {
        runOnUiThread { loadCachedMaps() }
    }

    override fun onBatchRemoved(change: ChangeType, pointIds: LongArray) {
        runOnUiThread { loadCachedMaps() }
    }

    fun loadCachedMaps() {
        val store = BulkDownloadStore.instance.get(this) as BulkDownloadStore
        @Suppress("UNCHECKED_CAST")
        val rows = BulkDownloadStore.queryDownloads(store, null, null, 3) as List<PageState>? ?: emptyList()
        cachedMaps.clear()
        cachedMaps.addAll(rows)
    }

    @Composable
    fun CachedMapsList() {
        if (cachedMaps.isEmpty()) {
            Text(stringResource(R.string.no_cached_maps), Modifier.padding(16.dp))
            return
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(cachedMaps, key = { it.id }) { map ->
                CachedMapRow(map)
                HorizontalDivider()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CachedMapRow(map: PageState) {
        // While a map is picked a tap picks another or, on the picked one, none.
        var modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = { pick(map.id) }, onClick = {
            if (pickedId != -1L) {
                pick(if (pickedId == map.id) -1L else map.id)
            } else {
                startActivity(Intent(this, CachedMapDetailsActivity::class.java).putExtra("blk_id", map.id))
            }
        })
        if (map.id == selectedId || map.id == pickedId) {
            modifier = modifier.background(MaterialTheme.colorScheme.secondaryContainer)
        }
        Column(modifier.padding(16.dp)) {
            Text(map.name ?: "", style = MaterialTheme.typography.titleMedium)
            Text(map.tcName ?: "", style = MaterialTheme.typography.bodyMedium)
            Text(stringResource(R.string.blk_zoom_range, map.fromZoom, map.toZoom), style = MaterialTheme.typography.bodySmall)
            // Counters stay -1 until the download reported its first progress.
            val done = maxOf(0L, map.filesDl) + maxOf(0L, map.filesExisting)
            Text(stringResource(R.string.blk_tiles, done, maxOf(0L, map.filesOverall)), style = MaterialTheme.typography.bodySmall)
        }
    }
}
