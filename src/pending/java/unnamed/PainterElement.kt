/*
 * A modifier element paints a PainterHandle; its node always sizes to the painter's intrinsics.
 * create copies the settings into a new PainterNode, and update copies them into an existing node,
 * invalidating measurement only when needed and drawing every time.
 */
package unnamed

internal class PainterElement(
    val painter: PainterHandle,
    val alignment: PainterAlignment,
    val contentScale: PainterScale,
    val alpha: Float,
    val colorFilter: PainterColorFilter?
) : ModifierNodeElement() {
    /**
     * sizeToIntrinsics is not a constructor value and is always set to true.
     */
    override fun create(): ModifierNode2 {
        val painterNode = PainterNode()
        painterNode.painter = painter
        painterNode.sizeToIntrinsics = true
        painterNode.alignment = alignment
        painterNode.contentScale = contentScale
        painterNode.alpha = alpha
        painterNode.colorFilter = colorFilter
        return painterNode
    }

    /**
     * All settings are overwritten, then invalidation follows the size check made before the
     * painter was replaced.
     */
    override fun update(node: ModifierNode2) {
        val painterNode = node as PainterNode
        // the layout only has to be measured again when the intrinsic size changed
        val bl = painterNode.sizeToIntrinsics &&
            Helpers.sizeEquals(painterNode.painter.intrinsicSize(), painter.intrinsicSize())
        painterNode.painter = painter
        painterNode.sizeToIntrinsics = true
        painterNode.alignment = alignment
        painterNode.contentScale = contentScale
        painterNode.alpha = alpha
        painterNode.colorFilter = colorFilter
        // Layout is re-measured when the node was not sizing to intrinsics or the intrinsic sizes
        // differ, for example when a 24x24 painter is swapped for a 48x48 one.
        if (!bl) {
            val factory = FileExporter2.requireLayoutNode(painterNode)
            factory.invalidateMeasurements()
        }
        // Drawing is invalidated on every update, since alpha, filter or painter may have changed.
        FileExporter2.invalidateDraw(painterNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // alpha is compared with compareTo, so NaN equals NaN while 0.0 and -0.0 differ.
        return other is PainterElement && painter == other.painter && alignment == other.alignment &&
            contentScale == other.contentScale && alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        // 1231 is the hash code of sizeToIntrinsics, which is always true
        var n = (painter.hashCode() * 31 + 1231) * 31
        n = (alignment.hashCode() + n) * 31
        // alpha is folded in through FloatHashCodes, matching the compareTo equality used for
        // alpha.
        n = FloatHashCodes.add((contentScale.hashCode() + n) * 31, alpha, 31)
        return n + (colorFilter?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text always reports sizeToIntrinsics=true, matching the value create sets.
        return "PainterElement(painter=$painter, sizeToIntrinsics=true, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
