/*
 * Binds a ToolbarRequester and three references to a node: create builds a fresh NodeState from
 * them, and update rewires an existing one, moving the requester's back-link to that node.
 */
package unnamed

internal class NodeBinder(
    val state : ToolbarRequester,
    val owner : OwnerRef,
    val key: KeyRef,
    val scope: ScopeRef
) : ModifierNodeElement<NodeState>() {

    override fun create(): NodeState = NodeState(state, owner, key, scope)

    override fun update(node: NodeState) {
        // Clearing the old holder's fragment first keeps the previous requester from still
        // pointing at this node.
        node.holder.fragment = null
        node.holder = state.also {
            it.fragment = node
            // The new holder's attach state mirrors whether the node is attached right now.
            it.attachState = if (node.isAttached) AttachState.Attached else AttachState.Detached
        }

        node.owner = owner
        node.key = key
        node.scope = scope
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeBinder) return false
        // Equality is by reference on all four fields, and hashCode combines the same four, so
        // equal binders hash alike.
        if (state !== other.state) return false
        if (owner !== other.owner) return false
        if (key !== other.key) return false
        if (scope !== other.scope) return false
        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }
}
