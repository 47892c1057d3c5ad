/*
 * Element holding the drawing settings for a TileOverlayNode. The method a() copies every field
 * into a fresh node, b() pushes all of them through the node's update, and equals and hashCode
 * decide whether two elements carry the same settings.
 */
package unnamed

internal class TileOverlayElement(
    val state: ek?,
    val shape: yc0?,
    val color: f12?,
    val brush: qd4?,
    val alpha: rq4,
    val modifier: qs5,
    val enabled: Boolean,
    val clip: Boolean
) : cb4<TileOverlayNode>() {

    override fun a(): TileOverlayNode {
        val node = TileOverlayNode()
        node.modifier = modifier
        node.alpha = alpha
        node.enabled = enabled
        node.color = color
        node.brush = brush
        node.shape = shape
        node.clip = clip
        node.state = state
        return node
    }

    override fun b(node: TileOverlayNode) {
        node.update(
            state,
            shape,
            color,
            brush,
            alpha,
            modifier,
            clip,
            enabled
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileOverlayElement) return false

        // Alpha is compared by identity while the other fields use equals, so two alpha values
        // that are equal but are distinct instances make the elements differ.
        return state == other.state &&
                shape == other.shape &&
                color == other.color &&
                brush == other.brush &&
                alpha === other.alpha &&
                modifier == other.modifier &&
                enabled == other.enabled &&
                clip == other.clip
    }

    override fun hashCode(): Int {
        // Hashes the same fields as equals, in a different order, with null fields counting as 0.
        // Equal elements share an alpha instance and so get the same hash.
        var result = modifier.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + enabled.hashCode()
        // hash of a fixed false flag
        result = 31 * result + 1237
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + clip.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }
}
