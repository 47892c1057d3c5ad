/*
 * Describes a composed modifier node. create builds a ComposedModifierNode that carries factory
 * and handler, and update copies the same two values onto an existing node.
 */
package unnamed

internal class ComposedNodeElement(
    @JvmField val factory: NodeFactory,
    @JvmField val handler: Function2<*, *, *>,
    @JvmField val key: Any
) : NodeElement<ComposedModifierNode>() {
    override fun create(): ComposedModifierNode {
        val node = ComposedModifierNode()
        node.factory = factory
        node.handler = handler
        return node
    }

    override fun update(node: ComposedModifierNode) {
        node.factory = factory
        node.handler = handler
    }

    /**
     * Equality uses the identity of factory and the equality of key only. handler is ignored, so
     * elements that differ only in handler compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != ComposedNodeElement::class) return false
        other as ComposedNodeElement
        if (this.factory !== other.factory) return false
        if (this.key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = factory.hashCode()
        // A constant stands in the slot of a third value, and handler is left out of the hash, as
        // it is in equals.
        result = 31 * result + false.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
