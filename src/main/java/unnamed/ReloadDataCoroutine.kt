package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// PARTIAL copy of src/pending/java/unnamed/ReloadDataCoroutine.kt: sorting the list (mode 0, the sort
// dialog's choice), deleting the selection (mode 1) and the reload of the list (the other modes), each
// through ShapeSyncCoroutine's variant (the first commit's selectedShapes -> items).

suspend fun ShapeListViewModel.reloadData(mode: Byte){
    // Mode 1 runs on IO, then clears the delete message, selection mode and items before
    // reloading.
    when (mode.toInt()) {
        0 -> {
            val shapes = withContext(Dispatchers.Default) {
                ShapeSyncCoroutine(this@reloadData, null, mode).invoke(this, null)
            }
            items.clear()
            @Suppress("UNCHECKED_CAST")
            items.addAll(shapes as List<ShapeEntry>)
        }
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
                // Every mode other than 0 or 1 is passed on as 2, with loading set around the
                // call.
                ShapeSyncCoroutine(this@reloadData, null, 2.toByte()).invoke(this, null)
            }
            items.clear()
            @Suppress("UNCHECKED_CAST")
            items.addAll(shapes as List<ShapeEntry>)
            loading.value = false
        }
    }
}
