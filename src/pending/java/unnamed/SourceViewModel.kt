package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceViewModel : CloseableRegistry() {

    var source: ActivityTaskHelper? = null

    val progressState: MutableLiveValue<Any?> =
        ComposeStates.createState(null)
    val resultState: MutableLiveValue<Any?> =
        ComposeStates.createState(null)

    /**
     * Does nothing when no source is set. The data is fetched on IO, and the state is published on
     * Main.
     */
    suspend fun refresh() {
        val provider = source ?: return
        val result = withContext(Dispatchers.IO) {
            provider.getBodyData("")
        }
        withContext(Dispatchers.Main) {
            // Progress is cleared in the same main-thread step that publishes the result.
            progressState.value = null
            resultState.value = result.resultObject
        }
    }
}
