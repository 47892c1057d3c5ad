/*
 * Element for a stylus hover icon node: a() builds the node from the shared ColorMatrices.icon and
 * the bounds expansion, and b() refreshes an existing node.
 */
package unnamed

internal class StylusHoverIconModifierElement(
    val touchBoundsExpansion: BoundsExpansion?
) : cb4<StylusHoverIconNode>() {
    override fun a() = StylusHoverIconNode(ColorMatrices.icon, touchBoundsExpansion)

    override fun b(node: StylusHoverIconNode) {
        val icon = ColorMatrices.icon
        if (node.icon != icon) {
            node.icon = icon
            // The node redisplays only when the icon actually changed and the node is hovered at
            // that moment.
            if (node.hovered) {
                node.displayIcon()
            }
        }
        node.touchBoundsExpansion = touchBoundsExpansion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHoverIconModifierElement) return false
        // the icon is fixed, so it is compared with itself
        val icon = ColorMatrices.icon
        return icon == icon && touchBoundsExpansion == other.touchBoundsExpansion
    }

    // the fixed icon and overrideDescendants = false are folded into constants
    override fun hashCode(): Int =
        (1022 * 31 + 1237) * 31 + (if (touchBoundsExpansion == null) 0 else 905970895)

    override fun toString(): String =
        "StylusHoverIconModifierElement(icon=" + ColorMatrices.icon +
            ", overrideDescendants=false, touchBoundsExpansion=" + touchBoundsExpansion + ")"
}
