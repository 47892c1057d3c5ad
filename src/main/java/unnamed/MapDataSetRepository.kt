package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores the map data sets that SaveDatasetFragment names (the map view's bounds, zoom, scale, layers
 * and shown items) in the app's map data set table, where the data sets list reads them: the row is
 * written by MapDataCoroutine (variant 2) from the title and description fields.
 */
class MapDataSetRepository(private val context: Context) {

    /** Stores the data set under its title and description; returns its row id. */
    fun save(set: MapDataSet2, title: String, description: String): Long =
        MapDataCoroutine(
            MapDataSetStore.defaultStyle.get(context) as MapDataSetStore, context, set,
            mutableStateOf(TextFieldValue(title)), mutableStateOf(description), null, 2
        ).invoke(null, null) as Long
}
