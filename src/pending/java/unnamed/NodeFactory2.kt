/*
 * Compose modifier element that creates a HandlerNode for its holder. On update, it moves the node
 * from its previous handler's list into this holder's list and repoints the node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private data class NodeFactory2(val holder: HandlerDispatcher) :
    ModifierNodeElement<HandlerNode>() {
    override fun create(): HandlerNode {
        return HandlerNode(holder)
    }

    override fun update(node: HandlerNode) {
        // Removing the node from its old handler first keeps each node in only one handler's list.
        node.handler?.also {
            it.handlers.remove(node)
        }
        holder.handlers.add(node)
        node.handler = holder
    }

}
