@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.miberen.mapapp.shapes.JPCShapeListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The shape list's scaffold (SourceContent kind 1, which the first commit calls and holds nowhere):
 * the app bar over the list pane (the first commit's folder list, whose tapped row runs
 * DispatchFunction kind 18) or, once a shape is tapped, the first commit's shape pane (MainLayout).
 * The bar is the first commit's: its title LambdaAdapter2 kind 0, its actions ShapeListComposeLambda
 * kind 0 (selection mode, the shown shape, the list's menu). A long press on a row starts selection
 * mode with that row selected. The dialogs show while their state is set: the delete question
 * (ScaffoldContent) and the pin info (ErrorScaffold).
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun shapeListScaffold(activity: JPCShapeListActivity, scope: CoroutineScope, navigator: ThreePaneScaffoldNavigator<*>) {
    val model = activity.viewModel
    val shape = model.currentShape.value
    val detail = navigator.currentDestination?.pane == ListDetailPaneScaffoldRole.Detail && shape != null
    val title = remember(activity) { LambdaAdapter2(activity, 0.toByte()) }
    val actions = remember(activity) { ShapeListComposeLambda(activity, 0.toByte()) }
    Scaffold(topBar = {
        @Suppress("UNCHECKED_CAST")
        render(title = { (title as (Composer, Int) -> Unit)(currentComposer, 0) },
            actions = { (actions as RowScope.(Composer, Int) -> Unit)(this, currentComposer, 0) })
    }) { padding ->
        if (detail) {
            activity.MainLayout(padding, shape, navigator, currentComposer, 0)
        } else {
            val onLongPress = remember(activity) { { entry: Any? -> startSelection(activity, entry as ShapeEntry) } }
            val onTap = remember(activity, scope, navigator) { DispatchFunction(activity, scope, navigator, 18.toByte()) }
            activity.TopBarWithFolderList(padding, onLongPress, onTap, currentComposer, 0)
        }
    }
    if (model.deleteMessage.value != null) {
        activity.ScaffoldContent(0, currentComposer)
    }
    if (model.canEdit.value) {
        activity.ErrorScaffold(0, currentComposer)
    }
}

/** A long press outside selection mode starts it with the pressed row selected (as the row tap adds in it). */
private fun startSelection(activity: JPCShapeListActivity, entry: ShapeEntry) {
    val model = activity.viewModel
    if (!model.selectionMode.value) {
        model.selectedItems.add(entry)
        model.selectionMode.value = true
        model.updateActionState()
    }
}
