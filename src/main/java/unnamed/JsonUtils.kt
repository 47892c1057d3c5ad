@file:JvmName("JsonUtils")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// confirmDialog, a member the first commit's move screen calls (MoveItemContent kind 0), written from
// its callers: the new folder dialog, which the shape list's New folder shows too. The whole JsonUtils
// (src/pending/java/unnamed/JsonUtils.java) holds it as NewFolderDialog, whose body (LambdaAdapter7
// kind 1) the first commit lacks.

/** Asks for a folder's name, "New folder" to begin with (as NewFolderDialog): OK (offered while a name is there) hands it to [onConfirm], Cancel or outside closes it ([onDismiss]). */
fun confirmDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        val initial = stringResource(R.string.new_folder)
        var name by remember { mutableStateOf(initial) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank()) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.new_folder)) },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

// unitsForType and getUnitString: members of the whole JsonUtils that the measure mode's unit
// lists call (MeasureController.showUnitsDialog, ShapeListDropdown.populateItemsList), here with
// the length and area units those lists hold; the other units' names wait with it in pending.

/** 2 gives MILE, FOOT and YARD, and 3 gives NAUTICAL_MILE alone. Every other value, unknown ones included, gives M and KM. */
fun unitsForType(i: Int): List<MeasurementUnit> = when (i) {
    2 -> listOf(MeasurementUnit.MILE, MeasurementUnit.FOOT, MeasurementUnit.YARD)
    3 -> listOf(MeasurementUnit.NAUTICAL_MILE)
    else -> listOf(MeasurementUnit.M, MeasurementUnit.KM)
}

/** A unit's name: spelled out for LONG, else its abbreviation; a unit not named here gives "". */
fun getUnitString(context: android.content.Context, measurementUnit: MeasurementUnit, fieldType: DistanceUnit): String {
    val (spelled, abbr) = when (measurementUnit) {
        MeasurementUnit.M -> R.string.meter to R.string.unit_abbr_m
        MeasurementUnit.KM -> R.string.kilometre to R.string.unit_abbr_km
        MeasurementUnit.FOOT -> R.string.foot to R.string.unit_abbr_foot
        MeasurementUnit.MILE -> R.string.miles to R.string.unit_abbr_miles
        MeasurementUnit.YARD -> R.string.yard to R.string.unit_abbr_yards
        MeasurementUnit.NAUTICAL_MILE -> R.string.nautical_mile to R.string.unit_abbr_nautical_mile
        MeasurementUnit.AREA_QM -> R.string.square_meters to R.string.unit_abbr_squaremeter
        MeasurementUnit.AREA_QKM -> R.string.square_kilometre to R.string.unit_abbr_squarekilometer
        MeasurementUnit.AREA_HECTAR -> R.string.hectar to R.string.unit_abbr_hectar
        MeasurementUnit.AREA_SQUAREFOOT -> R.string.square_feet to R.string.unit_abbr_squarefoot
        MeasurementUnit.AREA_ACRE -> R.string.acre to R.string.unit_abbr_acre
        MeasurementUnit.AREA_SQUAREMILE -> R.string.square_mile to R.string.unit_abbr_squaremile
        else -> return ""
    }
    return context.getString(if (fieldType == DistanceUnit.LONG) spelled else abbr)
}
