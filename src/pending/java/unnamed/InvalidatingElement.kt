/*
 * Element that creates an InvalidatingNode for an owner and, on each update, reassigns the owner
 * and then invalidates the resolved node.
 */
package unnamed

class InvalidatingElement(
    val owner: y80
) : cb4<InvalidatingNode>() {

    /**
     * Creation sets the owner without invalidating.
     */
    override fun a(): InvalidatingNode = InvalidatingNode().also { it.owner = owner }

    override fun b(node: InvalidatingNode) {
        node.owner = owner
        NodeTree.resolve(node).invalidate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? InvalidatingElement ?: return false
        return owner === element.owner
    }

    override fun hashCode(): Int {
        return owner.hashCode()
    }
}
