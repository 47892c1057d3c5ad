/*
 * Wraps a two-argument factory in a modifier element. create builds an OwnerBoundNode with a
 * delegated HolderNode, while update only swaps the factory. Equality and hashing depend on the
 * factory instance alone.
 */
package unnamed

/**
 * Element creating an [OwnerBoundNode] that holds [factory] and delegates to a [HolderNode].
 */
internal class OwnerBoundNodeElement(
    private val factory: (Any?, Any?) -> Any?
) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        val node = OwnerBoundNode()
        node.factory = factory
        val holder = HolderNode()
        // The owner is resolved each time the provider runs, not when the node is created.
        holder.provider = { node.requireOwner() }
        node.delegate(holder)
        return node
    }

    override fun update(node: ModifierNode) {
        (node as OwnerBoundNode).factory = factory
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is OwnerBoundNodeElement) && (factory === other.factory))
    }

    override fun hashCode(): Int {
        return factory.hashCode()
    }
}
