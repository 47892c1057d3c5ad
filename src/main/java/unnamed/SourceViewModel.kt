/*
 * Holds Compose states for a source's response. refresh calls getResponseInfo on the IO
 * dispatcher, then on Main clears progressState and publishes the result. With no source set, it
 * returns and leaves both states as they were.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceViewModel : ViewModel() {

    @JvmField
    var source: ActivityTaskHelper? = null

    @JvmField
    val progressState: MutableState<Any?> =
        mutableStateOf(null)
    @JvmField
    val resultState: MutableState<Any?> =
        mutableStateOf(null)

    suspend fun refresh() {
        val provider = source ?: return
        val result = withContext(Dispatchers.IO) {
            provider.getResponseInfo()
        }
        withContext(Dispatchers.Main) {
            progressState.value = null
            resultState.value = result
        }
    }
}
