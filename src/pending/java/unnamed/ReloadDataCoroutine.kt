/*
 * Runs ShapeSyncCoroutine for the mode off the main thread, then updates the view model. Mode 0
 * and any unlisted mode replace selectedShapes with the result, the latter with loading raised
 * during the IO work. Mode 1 discards the result and resets deletion and selection state before
 * reloadShapes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShapeListViewModel.reloadData(mode: Byte){
    when (mode.toInt()) {
        0 -> {
            val shapes = withContext(Dispatchers.Default) {
                ShapeSyncCoroutine(this@reloadData, mode)
            }
            selectedShapes.clear()
            selectedShapes.addAll(shapes)
        }
        1 -> {
            withContext(Dispatchers.IO) {
                ShapeSyncCoroutine(this@reloadData, mode)
            }
            deleteMessage.setValue(null)
            selectionMode.setValue(false)
            selectedItems.clear()
            reloadShapes()
        }
        else -> {
            loading.setValue(true)
            val shapes = withContext(Dispatchers.IO) {
                // Every mode other than 0 and 1 is passed on as 2.
                ShapeSyncCoroutine(this@reloadData, 2.toByte())
            }
            selectedShapes.clear()
            selectedShapes.addAll(shapes)
            loading.setValue(false)
        }
    }
}
