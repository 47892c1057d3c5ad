/*
 * Describes a node that draws a painter with default alignment, default content scale and full
 * alpha. create builds a new node with those settings. update reuses an existing node, always
 * requesting a redraw but requesting remeasurement only when the painter's intrinsic size changes.
 * equals matches only elements that hold the very same painter object.
 */
package unnamed

/**
 * Node element that draws its content with [painter].
 */
internal class ContentPainterNodeElement(val painter: PainterSource) :
    NodeElement<PainterNodeImpl>() {
    override fun create(): PainterNodeImpl {
        return PainterNodeImpl().apply {
            this.painter = this@ContentPainterNodeElement.painter
            alignment = Alignments.defaultAlignment
            contentScale = Defaults5.contentScale
            alpha = 1f
        }
    }

    override fun update(node: PainterNodeImpl) {
        // This is computed before the node's painter is replaced, because it needs the old one;
        // swapping a 24x24 painter for a 48x48 one triggers remeasuring, while an equal size only
        // redraws.
        val updatePainter = node.painter.intrinsicSize() != painter.intrinsicSize()
        node.run {
            painter = this@ContentPainterNodeElement.painter
            alignment = Alignments.defaultAlignment
            contentScale = Defaults5.contentScale
            alpha = 1f
            if (updatePainter) FileExporter2.layoutNodeOf(this).invalidateMeasurements()
            FileExporter2.invalidateDraw(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Painters are compared by reference, so two elements holding equal but distinct painter
        // objects are not equal.
        return (other is ContentPainterNodeElement
                && painter === other.painter
                && Alignments.defaultAlignment == Alignments.defaultAlignment)
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result
        result = 31 * result + Defaults5.contentScale.hashCode()
        result = 31 * result + 1f.hashCode()
        result = 31 * result
        return result
    }

    override fun toString() =
        "ContentPainterElement(painter=$painter, alignment=${Alignments.defaultAlignment}, contentScale=${Defaults5.contentScale}, alpha=1.0, colorFilter=null)"
}
