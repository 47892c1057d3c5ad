@file:JvmName("ImportMultipleShapesScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.northamerica.free.R

/**
 * The several-shapes import screen (JPCImportMultipleShapesActivity's content): the app bar titled
 * Shapes over the converted shapes, each with its checkbox (all checked at first), and Import, enabled
 * while one is checked. With more than one checked, Import asks for the name of the folder they go in.
 */
fun importMultipleShapesContent(activity: JPCImportMultipleShapesActivity): @Composable () -> Unit = {
    val model = activity.getViewModel()
    activityTheme(activity, isSystemInDarkTheme()) {
        Scaffold(topBar = { render(title = { Text(stringResource(R.string.shapes)) }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(6.dp)) {
                model.error.value?.let { Text(it, Modifier.padding(9.dp)) }
                if (model.loading.value) {
                    CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
                }
                LazyColumn(Modifier.weight(1f)) {
                    items(model.items) { item ->
                        Row(Modifier.fillMaxWidth().padding(9.dp), verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = model.selected.contains(item), onCheckedChange = {
                                // The contains check keeps the selection free of duplicates.
                                if (!it) model.selected.remove(item) else if (!model.selected.contains(item)) model.selected.add(item)
                                model.hasSelection.value = model.selected.isNotEmpty()
                            })
                            Text(item.name, Modifier.padding(start = 9.dp))
                        }
                    }
                }
                Button(onClick = {
                    // With one or no selected shape the import runs at once, with no dialog.
                    if (model.selected.size > 1) model.confirmDialogVisible.value = true else activity.importSelectedShapes()
                }, Modifier.fillMaxWidth().padding(16.dp), enabled = model.hasSelection.value) { Text(stringResource(R.string.action_import)) }
            }
        }
        if (model.confirmDialogVisible.value) {
            AlertDialog(onDismissRequest = { model.confirmDialogVisible.value = false },
                confirmButton = { TextButton({ activity.importSelectedShapes() }) { Text(stringResource(R.string.ok)) } },
                dismissButton = { TextButton({ model.confirmDialogVisible.value = false }) { Text(stringResource(R.string.cancel)) } },
                title = { Text(stringResource(R.string.new_folder)) },
                text = { TextField(model.folderName.value, { model.folderName.value = it }, label = { Text(stringResource(R.string.name)) }) })
        }
    }
}
