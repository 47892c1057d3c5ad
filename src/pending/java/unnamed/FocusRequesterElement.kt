/*
 * Modifier element that ties a HostedTask node to a MutableHolder. create sets the node's host,
 * and update moves the node from its old host's nodes to the new holder. Equality and the hash
 * depend on the holder alone.
 */
package unnamed

internal class FocusRequesterElement(
    val focusRequester: MutableHolder
) : ModifierNodeElement<HostedTask>() {
    override fun create() = HostedTask().also {
        it.host = focusRequester
    }

    /**
     * Removing the node before re-adding it keeps it registered only in the current holder's
     * nodes.
     */
    override fun update(node: HostedTask) {
        node.host.nodes.remove(node)
        node.host = focusRequester
        // Handle FocusRequester transition when it's updated
        focusRequester.nodes.add(node)
    }

    override fun hashCode() = focusRequester.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false
        if (focusRequester != other.focusRequester) {
            return false
        }
        return true
    }

    override fun toString() = "FocusRequesterElement(focusRequester=$focusRequester)"
}
