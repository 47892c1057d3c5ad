/*
 * Modifier element whose nodes hold an offset function and always have rtlAware set to true.
 * Equality is by identity of that function.
 */
package unnamed

internal class OffsetPxModifierElement(
    val offset: Function
) : ModifierNodeElement() {

    override fun create(): ComposeNode {
        val node = OffsetPxModifierNode()
        node.offset = offset
        node.rtlAware = true
        return node
    }

    override fun update(target: ComposeNode) {
        val node = target as OffsetPxModifierNode
        val nodeOffset = node.offset
        val nodeRtlAware = node.rtlAware

        // Compared by identity, so a new but equal function instance still triggers a relayout, as
        // does a node whose rtlAware was false.
        if (nodeOffset !== offset || !nodeRtlAware) {
            LayoutNodes.of(node).requestRelayout(false)
        }

        node.offset = offset
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else
            other is OffsetPxModifierElement && offset === other.offset
    }

    override fun hashCode(): Int {
        return offset.hashCode() * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "OffsetPxModifier(offset=$offset, rtlAware=true)"
    }
}
