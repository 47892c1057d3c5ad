/*
 * Describes padding by four side values. create builds a PaddingModifierNode carrying them, and
 * update writes them into an existing node. Both paths set rtlAware to true, and equals and
 * hashCode compare only the four sides. The init block rejects negative sides as soon as the
 * element is built.
 */
package unnamed

internal class PaddingNodeElement(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float
) : NodeElement() {

    override fun create(): UiNode {
        return PaddingModifierNode().apply {
            paddingStart = start
            paddingTop = top
            paddingEnd = end
            paddingBottom = bottom
            rtlAware = true
        }
    }

    override fun update(node: UiNode) {
        val padding = node as PaddingModifierNode
        padding.paddingStart = start
        padding.paddingTop = top
        padding.paddingEnd = end
        padding.paddingBottom = bottom
        padding.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? PaddingNodeElement ?: return false
        // Each side is compared through ZoomLevel.areEqual. rtlAware is left out because both
        // create and update always set it to true.
        return ZoomLevel.areEqual(start, that.start) &&
                ZoomLevel.areEqual(top, that.top) &&
                ZoomLevel.areEqual(end, that.end) &&
                ZoomLevel.areEqual(bottom, that.bottom)
    }

    override fun hashCode(): Int {
        // Folds start, top and end through Hashing.mix with multiplier 31, then adds bottom's
        // hash.
        val result = Hashing.mix(Hashing.mix(start.hashCode() * 31, top, 31), end, 31)
        // 1231 is the hash of the constant true flag
        return (bottom.hashCode() + result) * 31 + 1231
    }

    init {
        // NaN is let through; only negative values are rejected
        if (!(((start >= 0.0f) || start.isNaN()) &&
                    ((top >= 0.0f) || top.isNaN()) &&
                    ((end >= 0.0f) || end.isNaN()) &&
                    ((bottom >= 0.0f) || bottom.isNaN()))
        ) {
            // For example, start = -1f fails the check, while 0f and NaN pass.
            MathClamp.throwIllegalArgument("Padding must be non-negative")
        }
    }
}
