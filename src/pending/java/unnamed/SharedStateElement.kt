/*
 * Element that pairs a ScrollConnection with an optional ScrollDispatcher; equals and hashCode
 * depend on both. update moves the node to the element's values, rebinding or replacing the node's
 * dispatcher.
 */
package unnamed

private class SharedStateElement(
    internal val firstState: ScrollConnection,
    internal val secondState: ScrollDispatcher?,
) : NodeElement<SharedStateNode>() {
    override fun create() = SharedStateNode(firstState, secondState)

    /**
     * An old dispatcher owned by this node is released first. A null second state gives a new
     * dispatcher, a different one is adopted, and the same one is kept. The dispatcher is bound to
     * the node only while it is attached.
     */
    override fun update(node: SharedStateNode) {
        node.connection = firstState
        var d = node.dispatcher
        if (d.owner === node) {
            d.owner = null
            d.scope = null
            d.scopeProvider = ScopeDefaults.none
        }
        val second = secondState
        if (second == null) {
            d = ScrollDispatcher()
            node.dispatcher = d
        } else if (second !== d) {
            node.dispatcher = second
            d = second
        }
        if (node.attached) {
            d.owner = node
            d.parentNode = null
            node.cachedParent = null
            d.scopeProvider = NodeScopeLambda(node, 19)
            d.scope = node.nodeScope()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SharedStateElement) return false
        if (other.firstState != firstState) return false
        if (other.secondState != secondState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstState.hashCode()
        // A null second state contributes 0 to the hash.
        result = 31 * result + (secondState?.hashCode() ?: 0)
        return result
    }
}
