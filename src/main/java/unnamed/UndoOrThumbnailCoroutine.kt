/*
 * Runs the undo step after a message is deleted. It shows a short snackbar with an undo action
 * and, if the user taps it, puts the deleted MessageItem back into the view model's list and
 * passes it to MessageRemoveCoroutine with kind 1. Only mode 0 does anything; any other mode
 * returns at once.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.messages.MessageListActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// PARTIAL copy of src/pending/java/unnamed/UndoOrThumbnailCoroutine.kt: mode 0 (the undo snackbar
// of a deleted message); mode 1 (a file's thumbnail) stays in the pending file with the
// FrameProgressCoroutine it needs.

class UndoOrThumbnailCoroutine(
    private val mode: Byte,
    private val target: Any,
    private val context: Context,
    private val data: Any,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (mode == UNDO_DELETE_MODE) {
            // context, target and data are cast without checks, so an argument of the wrong type
            // fails with ClassCastException.
            val activity = context as MessageListActivity
            val progress = target as SnackbarHostState
            val progressMessage = activity.getString(R.string.message_deleted)
            val actionLabel = activity.getString(R.string.undo)
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed; only
            // ActionPerformed leads to the restore.
            if (progress.showSnackbar(
                    message = progressMessage,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                ) == SnackbarResult.ActionPerformed
            ) {
                val deletedMessage = data as MessageItem
                val viewModel = activity.getViewModel()
                val messages = viewModel.messages
                // restore the message only if it is not in the list again yet
                if (messages.none { it.id == deletedMessage.id }) {
                    // index is clamped to the current size: a message deleted at 5 and undone when
                    // only 3 items remain is inserted at 3, the end, and a negative index inserts
                    // at 0.
                    messages.add(index.coerceIn(0, messages.size), deletedMessage)

                    // Launched in viewModelScope on the IO dispatcher rather than in the scope
                    // passed to invoke.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        MessageRemoveCoroutine(
                            viewModel = viewModel,
                            messageItem = deletedMessage,
                            kind = 1
                        )(this)
                    }
                }
            }
        }
    }

    private companion object {
        const val UNDO_DELETE_MODE: Byte = 0
    }
}
