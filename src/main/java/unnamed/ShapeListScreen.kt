@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.northamerica.free.R

/** The shape list screen: the app bar titled Shapes over the folder list (JPCShapeListActivity's content). */
fun shapeListContent(activity: JPCShapeListActivity): @Composable () -> Unit = {
    activityTheme(activity, isSystemInDarkTheme()) {
        Scaffold(topBar = { render(title = { Text(stringResource(R.string.shapes)) }) }) { padding ->
            topBarWithFolderList(padding, activity.viewModel)
        }
    }
}

/**
 * The opened folder's name over its entries (indented by 16 under a folder), or, with no entries,
 * progress while loading and the empty notice after; a selected shape's name over its description
 * and the button that shows it on the map.
 */
@Composable
fun topBarWithFolderList(padding: PaddingValues, model: ShapeListViewModel) {
    val selection = model.shapeSelection.value
    Column(Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background)) {
        if (selection != null) {
            Text(selection.name, Modifier.fillMaxWidth().padding(16.dp))
        }
        if (selection != null && !selection.isFolder) {
            selection.label?.let { Text(it, Modifier.padding(16.dp)) }
            val context = LocalContext.current
            TextButton(onClick = { model.openVectorView(context) }, Modifier.padding(8.dp)) {
                Text(stringResource(R.string.show_on_map))
            }
        } else if (model.items.isNotEmpty()) {
            LazyColumn(Modifier.fillMaxWidth().padding(start = if (selection != null) 16.dp else 0.dp)) {
                items(model.items) { Text(it.name, Modifier.fillMaxWidth().clickable { tapEntry(model, it) }.padding(16.dp)) }
            }
        } else if (model.loading.value) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            Text(stringResource(R.string.no_items), Modifier.padding(16.dp))
        }
    }
}

/**
 * A tap on a row (the whole file's DispatchFunction kind 18, without its map pane and the selection
 * mode, which wait in pending): a folder opens, a shape is selected and its details show.
 */
fun tapEntry(model: ShapeListViewModel, entry: ShapeEntry) {
    model.shapeSelection.value = entry
    if (entry.isFolder) {
        model.reloadShapes()
    }
}
