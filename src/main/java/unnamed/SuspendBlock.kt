package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The message list's refresh (kind 6, written from TaskDispatcher kind 15's call): while the view
 * model shows the refresh indicator, the messages newer than the stored ones are loaded from the
 * message server (MessageRepository.loadAndNotify), put at the top of the list, and their count is
 * handed to [callback].
 */
class SuspendBlock(
    private val viewModel: MessageListViewModel,
    private val context: Context,
    private val callback: (Int) -> Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSheetVisible.value = true
        try {
            val loaded = MessageRepository.getInstance(context.applicationContext as android.app.Application).loadAndNotify(context)
            viewModel.messages.addAll(0, loaded.filter { item -> viewModel.messages.none { it.id == item.id } })
            callback(loaded.size)
        } finally {
            viewModel.isSheetVisible.value = false
        }
    }
}
