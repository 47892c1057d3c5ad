/*
 * Modifier element holding size constraints whose float fields all default to NaN. create copies
 * the five values into a new SizeNode and update copies them into an existing one. hashCode and
 * equals cover the same five values, with the floats compared through DpMath.areEqual.
 */
package unnamed

internal class SizeElement(
    val width: Float = Float.NaN,
    val height: Float = Float.NaN,
    val minWidth: Float = Float.NaN,
    val minHeight: Float = Float.NaN,
    val enforceIncoming: Boolean = true,
) : ModifierNodeElement<SizeNode>() {
    override fun create(): SizeNode {
        val node = SizeNode()
        node.width = width
        node.height = height
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.enforceIncoming = enforceIncoming
        return node
    }

    /**
     * Must assign the same fields as create, so that a reused node ends up identical to a freshly
     * created one.
     */
    override fun update(node: SizeNode) {
        node.width = width
        node.height = height
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.enforceIncoming = enforceIncoming
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, using a multiplier of 31 at each
        // step.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + enforceIncoming.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SizeElement) return false

        return DpMath.areEqual(width, other.width) &&
            DpMath.areEqual(height, other.height) &&
            DpMath.areEqual(minWidth, other.minWidth) &&
            DpMath.areEqual(minHeight, other.minHeight) &&
            enforceIncoming == other.enforceIncoming
    }
}
