@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.text.format.Formatter
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.jpc.ManageCachedDataActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable

/** ManageCachedDataActivity's content: each layer with its tile cache size and a button that clears that cache. */
fun manageCachedDataContent(activity: ManageCachedDataActivity): @Composable () -> Unit = {
    activityTheme(activity, isSystemInDarkTheme()) {
        Scaffold(topBar = { render(title = { Text(stringResource(R.string.cached_maps)) }) }) { padding ->
            val model = activity.viewModel
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                items(model.cacheItems.value) { item ->
                    layerCacheRow(model, item)
                    HorizontalDivider()
                }
            }
        }
    }
}

/** A layer's label over its cache size (progress while it is counted), and the clear button. */
@Composable
fun layerCacheRow(model: CacheViewModel, item: LayerInfoCacheSize) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(Modifier.weight(1f)) {
            Text(item.layerInfo.label ?: "", style = MaterialTheme.typography.titleMedium)
            if (item.visible.value) {
                CircularProgressIndicator(Modifier.size(16.dp))
            } else {
                Text(Formatter.formatFileSize(LocalContext.current, item.tileCacheSize.size), style = MaterialTheme.typography.bodyMedium)
            }
        }
        TextButton(onClick = { clearLayerCache(model, item) }, enabled = !item.visible.value && item.tileCacheSize.size > 0) {
            Text(stringResource(R.string.delete))
        }
    }
}

/** Deletes the files of the layer's tile cache folder, then counts the sizes again. */
fun clearLayerCache(model: CacheViewModel, item: LayerInfoCacheSize) {
    model.viewModelScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.IO) {
            val dir = model.cacheFileFor(item.layerInfo)
            // Nothing is deleted when the layer has no cache folder or it does not exist.
            if (dir != null && dir.exists()) {
                dir.listFiles()?.forEach { it.deleteRecursively() }
            }
        }
        model.refreshCache()
    }
}
