@file:JvmName("ColorMatrices")

package unnamed

import android.content.Context
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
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
