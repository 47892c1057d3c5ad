/*
 * Creates a jg0 node from a new kg0 and the owner. Update swaps in the owner and calls e1, and
 * equality is by owner identity.
 */
package unnamed

private class OwnerNodeElement(
    val owner: h92,
) : ModifierNodeElement<jg0>() {
    override fun create(): jg0 = jg0(kg0(), owner)
    override fun update(node: jg0) {
        node.x = owner
        node.e1()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnerNodeElement) return false
        return owner === other.owner
    }

    override fun hashCode(): Int = owner.hashCode()
}
