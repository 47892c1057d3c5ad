/*
 * Makes the node's delegate whatever resolver.resolve(key) returns. create resolves once, stores
 * the result as current and delegates to it. update resolves again and swaps the old delegate for
 * the new one. Two elements are equal when both key and resolver are equal.
 */
package unnamed

internal class ResolverNodeElement(
    val key: NodeKey,
    val resolver: Resolver2
) : NodeElement() {

    override fun create(): UiNode {
        val m = resolver.resolve(key)
        val node = ResolverNode().apply {
            current = m
            delegate(m)
        }
        return node
    }

    override fun update(node: UiNode) {
        val resolverNode = node as ResolverNode
        val m = resolver.resolve(key)
        // The old delegate is removed before the new one is attached. This removal uses the stored
        // current, which is why create has to record it.
        resolverNode.undelegate(resolverNode.current)
        resolverNode.current = m
        resolverNode.delegate(m)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolverNodeElement) return false
        return key == other.key && resolver == other.resolver
    }

    override fun hashCode(): Int {
        var hash = key.hashCode()
        hash = 31 * hash + resolver.hashCode()
        return hash
    }
}
