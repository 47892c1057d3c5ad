package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * State of the message list screen: the stored messages, the selected one and whether the detail
 * sheet shows. Selecting an unread message stores it as read.
 */
class MessageListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val messages: SnapshotStateList<MessageItem> = mutableStateListOf()

    @JvmField
    val selectedMessage = MutableLiveData<MessageItem?>(null)

    @JvmField
    val isSheetVisible = MutableLiveData(false)

    /** True once the stored messages are in [messages]. */
    @JvmField
    val loaded = MutableLiveData(false)

    init {
        viewModelScope.launch {
            messages.addAll(MessageRepository.getInstance(application).loadCachedMessages())
            loaded.value = true
        }
    }

    fun select(context: Context, item: MessageItem?) {
        if (item != null && item.state == MessageState.Unread) {
            MessageRepository.getInstance(context.applicationContext as Application).updateState(item, MessageState.Read)
        }
        selectedMessage.value = item
        isSheetVisible.value = item != null
    }
}
