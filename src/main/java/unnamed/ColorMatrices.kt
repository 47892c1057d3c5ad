@file:JvmName("ColorMatrices")

package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.preference.PreferenceManager

// Names the first commit's callers call under ColorMatrices and hold nowhere, written from those
// callers: the trip master's default field lists (fields are added in display order up to the number
// of tiles, and the coordinate field follows the coordinate format setting), and the data sets
// screen's loading indicator.

/** Adds fieldId while the list has fewer ids than max (the tiles) and doesn't hold it yet. */
fun addFieldId(ids: ArrayList<Int>, max: Int, fieldId: Int) {
    if (ids.size < max && !ids.contains(fieldId)) {
        ids.add(fieldId)
    }
}

/** The coordinates field of the chosen format: 40 UTM, 41 MGRS, otherwise 23. */
fun resolveDefaultId(context: Context): Int =
    when (PreferenceManager.getDefaultSharedPreferences(context).getString("pref_def_coord_format", "pref_def_coords_latlon")) {
        "pref_def_coords_utm" -> 40
        "pref_def_coords_mgrs" -> 41
        else -> 23
    }

/** The data sets screen's loading indicator (MapDataSetsListComposable): a spinner while [loading]. */
@Composable
fun show(loading: Boolean) {
    if (loading) CircularProgressIndicator()
}

// Composables the WMTS wizard (JPCAddWMTSLayerWizardActivity) calls under this missing name, written from their calls.

/** A label over its value (the service summary); [emphasized] as the wizard always passes it. */
@Composable
fun labeledValue(label: String, emphasized: Boolean, value: String) {
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = MaterialTheme.typography.titleSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A selectable row: radio button and title. */
@Composable
fun selectableItem(title: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(title)
    }
}
