package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.wizard.ImportSwitchActivity
import com.miberen.northamerica.free.R

/**
 * The import switch screen: empty while the file's format is found; when its name doesn't tell,
 * a padded column with a title, one selectable row per import format and the
 * buttons; OK opens the chosen format's import screen.
 */
@Composable
fun ImportSwitchScreen(activity: ImportSwitchActivity) {
    val viewModel = activity.getViewModel()
    @Suppress("UNCHECKED_CAST")
    val formats = viewModel.uiState.value as List<ImportFormat>
    if (formats.isEmpty()) {
        return
    }
    val selected = viewModel.selection.value as ImportFormat?
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.choose_import_format), Modifier.padding(8.dp))
        for (format in formats) {
            Row(Modifier.fillMaxWidth().selectable(format == selected) { viewModel.selection.value = format },
                    verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = format == selected, onClick = null)
                Text(formatLabel(activity, format), Modifier.padding(start = 8.dp))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { activity.finish() }) { Text(stringResource(R.string.cancel)) }
            TextButton(enabled = selected != null, onClick = { openImport(activity, selected!!, viewModel.selectedUri!!) }) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}

/** The row label of an import format. */
fun formatLabel(activity: ImportSwitchActivity, format: ImportFormat): String = when (format) {
    ImportFormat.MAP -> activity.getString(R.string.map)
    ImportFormat.GEO_DATA -> activity.getString(R.string.waypoints) + ", " + activity.getString(R.string.tracks) + ", " +
            activity.getString(R.string.routes)
    ImportFormat.SHAPE -> activity.getString(R.string.shape)
    ImportFormat.SHAPES -> activity.getString(R.string.shapes)
    ImportFormat.BACKUP -> activity.getString(R.string.backup)
}

fun importSwitchContent(activity: ImportSwitchActivity): @Composable () -> Unit = { ImportSwitchScreen(activity) }
