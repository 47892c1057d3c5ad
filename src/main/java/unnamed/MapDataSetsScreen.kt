@file:JvmName("MapDataSetsScreen")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity
import com.miberen.northamerica.free.R

/** Title of the data sets screen's app bar. */
val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.map_data_sets)) }

/** Body of the data sets screen: a spinner while the first load runs, the data sets, and the message dialog when a message is set. */
fun dataSetsBody(activity: MapDataSetsListActivity): @Composable (PaddingValues) -> Unit = { padding ->
    val model = activity.getViewModel()
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (model.loadedItems.isEmpty()) {
            if (model.isLoading.value as Boolean) CircularProgressIndicator()
        } else {
            val onClick = remember(activity) { MapDataSetsActionWrapper(activity, 0) }
            val onLongClick = remember(activity) { MapDataSetsActionWrapper(activity, 1) }
            activity.DataSetList(model.loadedItems, onClick, onLongClick, currentComposer, 0)
        }
        if (model.errorMessage.value != null) activity.Content(0, currentComposer)
    }
}

/** The rows of the list, one DataSetItem per data set, keyed by its id. */
fun listContent(list: List<*>, activity: MapDataSetsListActivity, onClick: (Any?) -> Unit, onLongClick: (Any?) -> Unit): LazyListScope.() -> Unit = {
    items(list, key = { (it as MapDataSet).longId }) { item ->
        activity.DataSetItem(item as MapDataSet, onClick, onLongClick, currentComposer, 0)
    }
}

@Composable
fun lazyColumn(modifier: Modifier, content: LazyListScope.() -> Unit) {
    LazyColumn(modifier, content = content)
}

/** Tap and long press on a row. */
fun clickable(modifier: Modifier, onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

/** A colour of the theme as a packed Color: 0 surface, 1 on surface, 2 highlight, 3 on highlight. */
@Composable
fun schemeColor(kind: Int): Long {
    val scheme = MaterialTheme.colorScheme
    val color = when (kind) {
        0 -> scheme.surface
        1 -> scheme.onSurface
        2 -> scheme.primaryContainer
        else -> scheme.onPrimaryContainer
    }
    return color.value.toLong()
}

/** One data set: its name, and its description when it has one. */
@Composable
fun dataSetRow(activity: MapDataSetsListActivity, item: MapDataSet, modifier: Modifier, textColor: Long, background: Long) {
    ListItem(
        headlineContent = { Text(item.name) },
        modifier = modifier,
        supportingContent = if (item.desc.isNotEmpty()) ({ Text(item.desc) }) else null,
        colors = ListItemDefaults.colors(containerColor = Color(background.toULong()), headlineColor = Color(textColor.toULong())),
    )
}

@Composable
fun alertDialog(onDismiss: () -> Unit, confirmButton: @Composable () -> Unit, title: @Composable () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = confirmButton, title = title)
}

@Composable
fun text(value: String) {
    Text(value)
}

@Composable
fun okButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(android.R.string.ok)) }
}
