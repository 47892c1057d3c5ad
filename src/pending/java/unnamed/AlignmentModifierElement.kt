/*
 * Modifier element that creates an AlignmentNode from an alignment, an enabled flag and a count,
 * and later refreshes that node. Equality and hashCode cover the same three values, and update
 * touches the node only when one of them differs.
 */
package unnamed

internal class AlignmentModifierElement(
    val alignment: Settings2,
    enabled: Int,
    val count: Int
) : ModifierNodeElement() {

    /**
     * Any non-zero int counts as enabled; for example, 2 gives true.
     */
    val enabled: Boolean = enabled != 0

    override fun create(): ComposeNode {
        val node = AlignmentNode()
        node.alignment = alignment
        node.enabled = enabled
        node.count = count
        node.lastX = -1
        node.lastY = -1
        return node
    }

    override fun update(target: ComposeNode) {
        val node = target as AlignmentNode
        val nodeAlignment = node.alignment
        val nodeEnabled = node.enabled
        val nodeCount = node.count

        // On a change, the alignment is re-resolved against the node's layout direction,
        // needsUpdate is set and measurement is invalidated. Equal values leave the node as it is.
        if (!Objects2.areEqual(nodeAlignment, alignment) || nodeEnabled != enabled || nodeCount != count) {
            node.alignment = alignment
            node.enabled = enabled
            node.count = count
            node.resolvedAlignment = MetadataParser.resolve(alignment, LayoutNodes.of(node).direction)
            node.needsUpdate = true
            LayoutNodes.of(node).invalidateMeasure()
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AlignmentModifierElement -> false
        alignment != other.alignment -> false
        enabled != other.enabled -> false
        count != other.count -> false
        else -> true
    }

    override fun hashCode(): Int = (alignment.hashCode() * 31 + (if (enabled) 1 else 0)) * 31 + count
}
