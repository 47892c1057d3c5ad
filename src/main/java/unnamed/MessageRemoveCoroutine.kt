package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Stores a message's removal (written from MessageListActivity.deleteMessage and the undo of
 * UndoOrThumbnailCoroutine): kind 0 marks the message deleted in the messages table, kind 1 (the
 * undo) marks it read again.
 */
class MessageRemoveCoroutine(
    private val viewModel: MessageListViewModel,
    private val messageItem: MessageItem,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = MessageRepository.getInstance(viewModel.getApplication())
        repository.updateState(messageItem, if (kind == 0.toByte()) MessageState.Deleted else MessageState.Read)
    }
}
