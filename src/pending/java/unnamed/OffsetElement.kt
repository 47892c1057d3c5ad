/*
 * Modifier element that carries an x and a y Length to an OffsetNode, both when the node is
 * created and on update. Two elements are equal when both offsets match.
 */
package unnamed

internal class OffsetElement(
    val offsetX: Length,
    val offsetY: Length
) : ModifierNodeElement<OffsetNode>() {
    override fun create() = OffsetNode().also {
        it.offsetX = offsetX
        it.offsetY = offsetY
    }

    override fun update(node: OffsetNode) {
        node.offsetX = offsetX
        node.offsetY = offsetY
    }

    /**
     * The factor 31 makes swapped offsets usually hash differently.
     */
    override fun hashCode(): Int {
        var result = offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? OffsetElement ?: return false
        return offsetX == otherModifier.offsetX &&
            offsetY == otherModifier.offsetY
    }
}
