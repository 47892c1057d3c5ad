package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fills the coordinates dialog's list (kind 3): the dialog's point in each of the formats, one
 * checkable row a format ("coordinates (format name)"), formatted off the main thread.
 */
class ListSuspendBlock(
    val listView: ListView,
    val dialog: CoordinatesDialogFragment,
    val context: Context,
    val formats: List<Any?>,
    completion: Continuation<Unit>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rows = withContext(Dispatchers.Default) {
            formats.map { format ->
                format as CoordinateItem
                dialog.coordFormatUtils.formatCoordinate(context, format, dialog.latitude, dialog.longitude) + " (" + format.label + ")"
            }
        }
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, rows)
    }
}
