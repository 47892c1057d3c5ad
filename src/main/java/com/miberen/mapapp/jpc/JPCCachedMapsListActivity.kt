package com.miberen.mapapp.jpc

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.northamerica.free.R
import unnamed.BaseActivity2
import unnamed.BulkDownloadStore
import unnamed.PageState

/**
 * Lists the cached maps (stored bulk downloads), newest first, with their layer, zoom range and
 * how many of their tiles are cached; the map given by the extra "selected_blkDlId" is highlighted.
 */
class JPCCachedMapsListActivity : BaseActivity2() {

    val cachedMaps = mutableStateListOf<PageState>()
    var selectedId = -1L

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
        loadCachedMaps()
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

    @Composable
    fun CachedMapRow(map: PageState) {
        var modifier = Modifier.fillMaxWidth()
        if (map.id == selectedId) {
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
