package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// PARTIAL copy of src/pending/java/unnamed/ReloadDataCoroutine.kt: deleting the selection (mode 1,
// ShapeSyncCoroutine variant 1) and the reload of the list (modes other than 0 and 1); sorting the
// selection (0) stays in the pending file.

suspend fun ShapeListViewModel.reloadData(mode: Byte){
    // Mode 1 runs on IO, then clears the delete message, selection mode and items before
    // reloading.
    when (mode.toInt()) {
        1 -> {
            withContext(Dispatchers.IO) {
                ShapeSyncCoroutine(this@reloadData, null, mode).invoke(this, null)
            }
            deleteMessage.value = null
            selectionMode.value = false
            selectedItems.clear()
            reloadShapes()
        }
        else -> {
            loading.value = true
            val shapes = withContext(Dispatchers.IO) {
                queryChildren()
            }
            items.clear()
            items.addAll(shapes)
            loading.value = false
        }
    }
}
