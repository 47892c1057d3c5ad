/*
 * Attaches a prefetch state to a PrefetchStateNode: create builds a node that holds the state, and
 * update moves the state into an existing node. Equality and the hash use only that state, so two
 * elements with equal states count as the same.
 */
package unnamed

internal class TraversablePrefetchStateModifierElement(private val prefetchState: CachedDetailItem) :
    ModifierNodeElement<PrefetchStateNode>() {
    override fun create(): PrefetchStateNode {
        return PrefetchStateNode().apply {
            this.prefetchState = this@TraversablePrefetchStateModifierElement.prefetchState
        }
    }

    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateModifierElement) return false

        return prefetchState == other.prefetchState
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
