/*
 * Singleton modifier element that creates a NodeAction with one RouteAction delegate inserted; any
 * NodeElement compares equal, and update changes nothing.
 */
package unnamed

internal object NodeElement : ModifierNodeElement<NodeAction>() {
    override fun create(): NodeAction = NodeAction().apply {
        val delegate = RouteAction(2, null, 10)
        insert(delegate)
    }

    override fun update(node: NodeAction) {}

    override fun hashCode(): Int = -1063782265

    override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NodeElement) return false
    return true
}
}
