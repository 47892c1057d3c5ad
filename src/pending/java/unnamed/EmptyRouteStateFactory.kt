/*
 * Creates RouteStateHolder objects with no owner, and on b releases any current owner before
 * clearing it.
 */
package unnamed

private class EmptyRouteStateFactory : cb4<RouteStateHolder>() {
    override fun a(): RouteStateHolder = RouteStateHolder().apply {
        owner = null
    }

    override fun b(node: RouteStateHolder) {
        node.owner?.let { owner ->
            node.releaseOwner(owner)
        }
        node.owner = null
    }

    /**
     * Holds no state, so every instance is equal, and a constant hash keeps hashCode consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EmptyRouteStateFactory
    }

    override fun hashCode(): Int {
        return 0
    }
}
