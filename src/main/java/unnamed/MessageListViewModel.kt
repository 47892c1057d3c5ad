package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.northamerica.free.R
import kotlinx.coroutines.launch

/**
 * State of the message list screen: the stored messages, the selected one, the screen's title and
 * whether a refresh from the message server runs (isSheetVisible, the pull-to-refresh indicator).
 * Selecting an unread message stores it as read.
 */
class MessageListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val messages: SnapshotStateList<MessageItem> = mutableStateListOf()

    @JvmField
    val selectedMessage: MutableState<MessageItem?> = mutableStateOf(null)

    @JvmField
    val isSheetVisible: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val titleState: MutableState<String> = mutableStateOf(application.getString(R.string.messages))

    /** True until the stored messages are in [messages]. */
    @JvmField
    val loading: MutableState<Boolean> = mutableStateOf(true)

    init {
        viewModelScope.launch {
            messages.addAll(MessageRepository.getInstance(application).loadCachedMessages())
            loading.value = false
        }
    }

    fun select(context: Context, item: MessageItem?) {
        if (item != null && item.state == MessageState.Unread) {
            MessageRepository.getInstance(context.applicationContext as Application).updateState(item, MessageState.Read)
        }
        selectedMessage.value = item
    }
}
