package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that creates and updates a [ComposeProxyModifierNode].
 *
 * @param state the state bound to the [ComposeProxyModifierNode]
 */
private class NodeElement2(val state: ProxyState?) :
    ModifierNodeElement<ComposeProxyModifierNode>() {

    override fun create(): ComposeProxyModifierNode {
        return ComposeProxyModifierNode(state)
    }

    override fun update(node: ComposeProxyModifierNode) {
        node.observe(state)
    }

    /**
     * Hash and equality depend only on state, so an element with an equal state lets Compose skip
     * update; a null state hashes to 0.
     */
    override fun hashCode(): Int {
        return state?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElement2) return false

        return state == other.state
    }
}
