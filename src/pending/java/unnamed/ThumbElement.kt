/*
 * Builds and updates a TrackSaver node for a thumb from an interaction source, a checked flag and
 * an animation spec. A new node starts with NaN initial offset and size. update copies the values,
 * requests a new layout when checked flips, and creates each animatable once its initial value is
 * known.
 */
package unnamed

internal class ThumbElement(
    val interactionSource: FlowEmitter,
    val checked: Boolean,
    val animationSpec: FloatSpec
) : NodeElement<TrackSaver>() {
    override fun create(): TrackSaver {
        return TrackSaver().apply {
            this.interactionSource = this@ThumbElement.interactionSource
            this.checked = this@ThumbElement.checked
            this.animationSpec = this@ThumbElement.animationSpec
            // NaN means not yet known. update tests it with isNaN before creating animatables.
            this.initialOffset = Float.NaN
            this.initialSize = Float.NaN
        }
    }

    override fun update(node: TrackSaver) {
        node.interactionSource = interactionSource

        // The comparison must happen before the assignment below, or a flip would never be
        // detected.
        if (node.checked != checked) {
            FileExporter2.nodeFor(node).invalidateLayout()
        }
        node.checked = checked
        node.animationSpec = animationSpec
        // Each animatable is created only once. While its initial value is still NaN, it stays
        // null.
        if (node.sizeAnimatable == null && !node.initialSize.isNaN()) {
            node.sizeAnimatable = Animations.animatableOf(node.initialSize)
        }
        if (node.offsetAnimatable == null && !node.initialOffset.isNaN()) {
            node.offsetAnimatable = Animations.animatableOf(node.initialOffset)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbElement) return false

        if (interactionSource != other.interactionSource) return false
        if (checked != other.checked) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode() * 31
        result = HashMath.addBoolean(result, 31, checked)
        // The spec's hash is added last without a further multiply by 31.
        result += animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThumbElement(interactionSource=$interactionSource, checked=$checked, animationSpec=$animationSpec)"
    }
}
