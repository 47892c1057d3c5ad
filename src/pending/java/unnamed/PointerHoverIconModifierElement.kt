/*
 * Describes a hover-icon node: createNode builds a HoverIconNode for icon, and updateNode changes
 * an existing node's icon, redisplaying it only while the pointer is inside its bounds. Equality
 * and hashing depend on icon alone, with overrideDescendants fixed at false.
 */
package unnamed

/**
 * Element that creates and updates the node showing [icon] while the pointer hovers.
 */
class PointerHoverIconModifierElement(
    @JvmField val icon: HoverIcon
) : NodeElement<UiNode>() {

    override fun createNode(): UiNode = HoverIconNode(icon, null)

    override fun updateNode(node: UiNode) {
        val hoverNode: HoverNodeBase = node as HoverIconNode
        if (hoverNode.icon != icon) {
            hoverNode.icon = icon
            if (hoverNode.inBounds) {
                hoverNode.displayIcon()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PointerHoverIconModifierElement && icon == other.icon
    }

    override fun hashCode() = icon.hashCode() * 31 + false.hashCode()

    override fun toString() =
        "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=${false})"
}
