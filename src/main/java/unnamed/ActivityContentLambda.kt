@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.miberen.mapapp.jpc.ManageCachedDataActivity
import com.miberen.northamerica.free.R

/**
 * Kind 0: ManageCachedDataActivity's content, the screen its composables (showManageContent,
 * showScaffold) are parts of: under the title bar, the summary of all listed layers' tile caches
 * (size, tile count, delete button; the button only while there is no error and a layer is listed),
 * then a row for each layer.
 */
class ActivityContentLambda(val activity: ManageCachedDataActivity, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            activityTheme(activity, isSystemInDarkTheme()) {
                scaffold(topBar = { render(title = { Text(stringResource(R.string.cached_maps)) }) }) { padding ->
                    val model = activity.viewModel
                    val items = model.cacheItems.value
                    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                        item {
                            val summary = LabeledIcon(items.sumOf { it.tileCacheSize.size }, items.sumOf { it.tileCacheSize.count })
                            activity.showManageContent(summary, model.errorMessage.value == null && items.isNotEmpty(), currentComposer, 0)
                        }
                        items(items) { entry -> activity.showScaffold(entry, currentComposer, 0) }
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
