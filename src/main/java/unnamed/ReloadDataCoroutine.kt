package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// PARTIAL copy of src/pending/java/unnamed/ReloadDataCoroutine.kt: the reload of the list (modes
// other than 0 and 1); sorting the selection (0) and deleting it (1) stay in the pending file.

suspend fun ShapeListViewModel.reloadData(mode: Byte){
    loading.value = true
    val shapes = withContext(Dispatchers.IO) {
        queryChildren()
    }
    items.clear()
    items.addAll(shapes)
    loading.value = false
}
