/*
 * A modifier element for a border that creates a BorderNode and, on update, copies only the
 * changed width, brush or shape into the existing node. Each change resets the node's cached draw
 * result, and a shape change also invalidates the node. Width is compared through
 * ZoomLevel.equalsFloats both in update and in equals.
 */
package unnamed

class BorderElement(
    val width: Float,
    val brush: Brush3,
    val shape: Shape,
) : ModifierNodeElement<ModifierNode2>() {
    override fun create() = BorderNode(width, brush, shape)

    override fun update(node: ModifierNode2) {
        val border = node as BorderNode
        val drawCache = border.drawCache

        if (!ZoomLevel.equalsFloats(border.width, width)) {
            border.width = width
            drawCache.resetDrawResult()
        }
        if (border.brush != brush) {
            border.brush = brush
            drawCache.resetDrawResult()
        }
        if (border.shape != shape) {
            border.shape = shape
            drawCache.resetDrawResult()
            NodeUtils.requireNode(border).invalidate()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderElement) return false
        // Two distinct instances with equal width, brush and shape compare equal.
        return ZoomLevel.equalsFloats(width, other.width) && brush == other.brush && shape == other.shape
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=${ZoomLevel.toDisplayString(width)}, brush=$brush, shape=$shape)"
    }
}
