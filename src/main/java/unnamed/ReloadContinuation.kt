/*
 * Resets a view model's status, loading flag and item list, then fetches items on the IO
 * dispatcher and swaps them into the list on the main thread, setting isLoading true before the
 * fetch and false after the swap.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReloadContinuation(private val viewModel: MapDatasetsViewModel){

    /** Starts a reload in the view model's scope. */
    fun launch() {
        viewModel.viewModelScope.launch { reload() }
    }

    suspend fun reload(){
        viewModel.statusMessage.value = null
        viewModel.isLoading.value = false
        viewModel.loadedItems.clear()
        // reload returns as soon as this child coroutine starts, before any items arrive.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.isLoading.value = true
            val tmp = withContext(Dispatchers.IO) {
                viewModel.fetchDatasetItems()
            }

            viewModel.loadedItems.clear()
            viewModel.loadedItems.addAll(tmp)

            viewModel.isLoading.value = false
        }
    }

}
