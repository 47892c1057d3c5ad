@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope

/**
 * The shape list's scaffold (SourceContent kind 1, which the first commit calls and holds nowhere):
 * the app bar titled Shapes over the list pane (the first commit's folder list, whose tapped row runs
 * DispatchFunction kind 18) or, once a shape is tapped, the first commit's shape pane (MainLayout).
 * While a shape is shown, the bar's action shows it on the map (ShapeListActions kind 5, as the first
 * commit's bar does; its bar, ShapeListComposeLambda kind 0, waits in pending).
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun shapeListScaffold(activity: JPCShapeListActivity, scope: CoroutineScope, navigator: ThreePaneScaffoldNavigator<*>) {
    val model = activity.viewModel
    val shape = model.currentShape.value
    val detail = navigator.currentDestination?.pane == ListDetailPaneScaffoldRole.Detail && shape != null
    Scaffold(topBar = {
        render(title = { Text(stringResource(R.string.shapes)) }, actions = {
            if (detail) {
                val showOnMap = remember(activity) { ShapeListActions(activity, 5.toByte()) }
                TextButton(onClick = { showOnMap.invoke() }) { Text(stringResource(R.string.show_on_map)) }
            }
        })
    }) { padding ->
        if (detail) {
            activity.MainLayout(padding, shape, navigator, currentComposer, 0)
        } else {
            // A long press (selection mode in the first commit's scaffold) does nothing here.
            val onLongPress = remember { { _: Any? -> } }
            val onTap = remember(activity, scope, navigator) { DispatchFunction(activity, scope, navigator, 18.toByte()) }
            activity.TopBarWithFolderList(padding, onLongPress, onTap, currentComposer, 0)
        }
    }
}
