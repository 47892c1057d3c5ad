/*
 * Compose modifier element for a SuspendingPointerInputNode: create builds a node from key,
 * extraKey and handler, and update copies all three into an existing node. Pending pointer input
 * is cancelled when either key differs or the handler's class changes; a new handler of the same
 * class is swapped in without cancelling.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(
    val key: Any?,
    val extraKey: PointerIdHolder? = null,
    val handler: PointerInputEventHandler,
) : NodeElement() {
    override fun create(): SuspendingPointerInputNode =
        SuspendingPointerInputNode(key, extraKey, handler)

    override fun update(node: ModifierNode2) {
        val pointerNode = node as SuspendingPointerInputNode
        val keyChanged = pointerNode.key != key
        pointerNode.key = key

        val extraKeyChanged = pointerNode.extraKey != extraKey
        var shouldCancel = extraKeyChanged || keyChanged
        pointerNode.extraKey = extraKey

        // a handler of a different class means the pointer input has to restart
        if (pointerNode.pointerInputHandler::class.java != handler::class.java) {
            shouldCancel = true
        }
        if (shouldCancel) {
            pointerNode.cancelPendingInput()
        }
        pointerNode.pointerInputHandler = handler
    }

    /**
     * The handler is compared by identity, so a new handler instance makes the element unequal and
     * triggers update.
     */
    override fun equals(other: Any?) =
        other is PointerInputElement &&
            key == other.key &&
            extraKey == other.extraKey &&
            handler === other.handler

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + extraKey.hashCode()
        result = 31 * 31 * result + handler.hashCode()
        return result
    }
}
