@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope

/**
 * The shape list's scaffold (SourceContent kind 1, which the first commit calls and holds nowhere):
 * the app bar over the list pane (the first commit's folder list, whose tapped row runs
 * DispatchFunction kind 18) or, once a shape is tapped, the first commit's shape pane (MainLayout).
 * The bar is the first commit's: its title LambdaAdapter2 kind 0, its actions ShapeListComposeLambda
 * kind 0 (selection mode, the shown shape, the list's menu). A long press on a row starts selection
 * mode with that row selected. The dialogs show while their state is set: the delete question
 * (ScaffoldContent), the pin info (ErrorScaffold), the rename dialog (ContentWithNoticeDialog, while
 * an entry is being renamed), the sort dialog (LoadingOverlay, canMove) and the new folder dialog
 * (hasSelection, which the menu's New folder, ShapeListAction2 kind 6, sets: confirmDialog, the move
 * screen's, whose OK stores a top-level folder of the typed name and reloads the list; OK and Cancel
 * close it, ShapeListActions' default kind).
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
    if (model.selectedEntry.value != null) {
        activity.ContentWithNoticeDialog(0, currentComposer)
    }
    if (model.canMove.value) {
        activity.LoadingOverlay(0, currentComposer)
    }
    if (model.hasSelection.value) {
        val close = remember(activity) { ShapeListActions(activity, 14.toByte()) }
        confirmDialog({ close.invoke() }, { name ->
            model.database.createShape(activity, name.trim())
            close.invoke()
            model.reloadShapes()
        }, currentComposer, 0)
    }
}

/**
 * The rename dialog's card (ShapeContentBlock kind 9, which the first commit calls and holds
 * nowhere): the name field, which takes the dialog's focus, the description field for a shape (a
 * folder has none), Cancel (ShapeListActions kind 10) and Save (kind 11, which stores what the fields
 * hold).
 */
@Composable
fun renameCard(activity: JPCShapeListActivity, focus: FocusRequester, selected: ShapeEntry?) {
    val model = activity.viewModel
    val cancel = remember(activity) { ShapeListActions(activity, 10.toByte()) }
    val save = remember(activity) { ShapeListActions(activity, 11.toByte()) }
    Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            OutlinedTextField(model.shapeName.value, { model.shapeName.value = it }, Modifier.fillMaxWidth().focusRequester(focus),
                label = { Text(stringResource(R.string.name)) }, singleLine = true)
            if (selected != null && !selected.isFolder) {
                OutlinedTextField(model.shapeDescription.value, { model.shapeDescription.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.description)) })
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton({ cancel.invoke() }) { Text(stringResource(R.string.cancel)) }
                TextButton({ save.invoke() }) { Text(stringResource(R.string.save)) }
            }
        }
    }
}

/**
 * A long press outside selection mode starts it with only the pressed row selected (as the row tap adds in it):
 * what an earlier mode left in the list (the rename dialog's Save ends the mode without emptying it) goes.
 */
private fun startSelection(activity: JPCShapeListActivity, entry: ShapeEntry) {
    val model = activity.viewModel
    if (!model.selectionMode.value) {
        model.selectedItems.clear()
        model.selectedItems.add(entry)
        model.selectionMode.value = true
        model.updateActionState()
    }
}
