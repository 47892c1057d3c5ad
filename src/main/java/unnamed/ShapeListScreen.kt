@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope

/**
 * The shape list's scaffold (SourceContent kind 1): the app bar titled Shapes over the list pane (the
 * first commit's folder list) or, once a shape is tapped, the detail pane with the shape.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun shapeListScaffold(activity: JPCShapeListActivity, scope: CoroutineScope, navigator: ThreePaneScaffoldNavigator<*>) {
    Scaffold(topBar = { render(title = { Text(stringResource(R.string.shapes)) }) }) { padding ->
        val model = activity.viewModel
        val selection = model.shapeSelection.value
        if (navigator.currentDestination?.pane == ListDetailPaneScaffoldRole.Detail && selection != null && !selection.isFolder) {
            shapeDetails(padding, model, selection)
        } else {
            // The first commit's folder list: a tap on a row (its third argument) opens it, a
            // long press (selection mode in the whole file, which waits in pending) does nothing.
            val onLongPress = remember { { _: Any? -> } }
            val onTap = remember(model, navigator) { { entry: Any? -> tapEntry(model, entry as ShapeEntry, navigator) } }
            activity.TopBarWithFolderList(padding, onLongPress, onTap, currentComposer, 0)
        }
    }
}

/** A selected shape's name over its description and the button that shows it on the map. */
@Composable
fun shapeDetails(padding: PaddingValues, model: ShapeListViewModel, selection: ShapeEntry) {
    Column(Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background)) {
        Text(selection.name, Modifier.fillMaxWidth().padding(16.dp))
        selection.label?.let { Text(it, Modifier.padding(16.dp)) }
        val context = LocalContext.current
        TextButton(onClick = { model.openVectorView(context) }, Modifier.padding(8.dp)) {
            Text(stringResource(R.string.show_on_map))
        }
    }
}

/**
 * A tap on a row (the whole file's DispatchFunction kind 18, without its map pane and the selection
 * mode, which wait in pending): a folder opens, a shape is selected and the detail pane shows it.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun tapEntry(model: ShapeListViewModel, entry: ShapeEntry, navigator: ThreePaneScaffoldNavigator<*>) {
    model.shapeSelection.value = entry
    if (entry.isFolder) {
        model.reloadShapes()
    } else {
        navigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
    }
}
