@file:JvmName("ImportShapeScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.wizard.JPCImportShapeActivity
import com.miberen.northamerica.free.R

/**
 * The shape import screen (JPCImportShapeActivity's content): the app bar titled Shapes over the
 * file's name, its crs, a checkbox row for each kind (points, paths, polygons; an empty kind can't
 * be checked) and the Cancel and Import buttons; Import is enabled when a kind is checked.
 */
fun importShapeContent(activity: JPCImportShapeActivity): @Composable () -> Unit = {
    val model = activity.viewModel
    activityTheme(activity, isSystemInDarkTheme()) {
        Scaffold(topBar = { render(title = { Text(stringResource(R.string.shapes)) }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(6.dp)) {
                val error = model.errorFlow.value as String?
                if (error != null) {
                    Text(error, Modifier.padding(9.dp))
                }
                Text(model.messageFlow.value as String, Modifier.padding(9.dp))
                Text("CRS", Modifier.padding(start = 9.dp))
                Text(model.queryFlow.value as String? ?: stringResource(R.string.no_data), Modifier.padding(start = 9.dp))
                kindRow(titleWithCount(R.string.points, model.loadingCounter), model.refreshingFlow, model.loadingCounter, model)
                kindRow(titleWithCount(R.string.paths, model.refreshCounter), model.syncingFlow, model.refreshCounter, model)
                kindRow(titleWithCount(R.string.polygons, model.syncCounter), model.pagingFlow, model.syncCounter, model)
                Row(Modifier.fillMaxWidth()) {
                    Button(onClick = { ShapeActionLambda(activity, 4).invoke() }, Modifier.weight(0.5f)) { Text(stringResource(R.string.cancel)) }
                    Spacer(Modifier.width(16.dp))
                    Button(onClick = { ShapeActionLambda(activity, 5).invoke() }, Modifier.weight(0.5f), enabled = model.loadingFlow.value as Boolean) {
                        Text(stringResource(R.string.action_import))
                    }
                }
            }
        }
    }
}

/** The resource text with the count in brackets when it is not zero: "Points (3)", or "Points". */
@Composable
fun titleWithCount(id: Int, count: MutableIntState): String =
    if (count.intValue == 0) stringResource(id) else stringResource(id) + " (" + count.intValue + ")"

/** A full-width row of a checkbox and its label; checking updates whether anything can be imported. */
@Composable
fun kindRow(label: String, checked: MutableState<Any?>, count: MutableIntState, model: SearchViewModel) {
    Row(Modifier.fillMaxWidth().padding(9.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked.value as Boolean, enabled = count.intValue > 0, onCheckedChange = {
            checked.value = it
            model.updateLoading()
        })
        Text(label, Modifier.padding(start = 9.dp))
    }
}
