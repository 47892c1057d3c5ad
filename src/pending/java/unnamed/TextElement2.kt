/*
 * Holds text, style, brush, seed, flags and line counts for a TextNode. create copies them into a
 * new node. update compares each value with the node's. It sorts the differences into text,
 * visual-style and layout changes, and on a text or layout change rewrites and resets the node's
 * layout cache. An attached node then has its content, layout and draw invalidated as needed.
 * equals and hashCode cover all seven properties.
 */
package unnamed

class TextElement2(
    val text: String,
    val style: Settings2,
    val brush: TextBrush,
    val seed: Int,
    val enabled: Boolean,
    val lineLimit: Int,
    val lineCount: Int,
) : NodeElement<ModifierNode2>() {

    override fun create(): ModifierNode2 = TextNode().apply {
        this.text = this@TextElement2.text
        this.style = this@TextElement2.style
        this.brush = this@TextElement2.brush
        this.seed = this@TextElement2.seed
        this.enabled = this@TextElement2.enabled
        this.lineLimit = this@TextElement2.lineLimit
        this.lineCount = this@TextElement2.lineCount
    }

    override fun update(node: ModifierNode2) {
        val n = node as TextNode
        var styleChanged = false
        val textChanged: Boolean
        var layoutChanged: Boolean

        // The identity check skips the visual comparison when the same style instance is passed
        // again.
        if (n.style !== style) {
            styleChanged = !(style.visualStyle.sameVisuals(n.style.visualStyle))
        }
        if (n.text != text) {
            n.text = text
            // The text cache is cleared only when the text itself differs.
            n.textCache = null
            textChanged = true
        } else {
            textChanged = false
        }
        // This compares the old style with the new one, so it must come before the assignment on
        // the next line.
        layoutChanged = n.style.sameLayout(style).not()
        n.style = style

        if (n.lineCount != lineCount) {
            n.lineCount = lineCount
            layoutChanged = true
        }
        if (n.lineLimit != lineLimit) {
            n.lineLimit = lineLimit
            layoutChanged = true
        }
        if (n.enabled != enabled) {
            n.enabled = enabled
            layoutChanged = true
        }
        if (n.brush != brush) {
            n.brush = brush
            layoutChanged = true
        }
        if (n.seed != seed) {
            n.seed = seed
            layoutChanged = true
        }
        // A text or layout change rewrites every cached input and discards the previous paragraph
        // and measurements.
        if (textChanged || layoutChanged) {
            n.layoutCache().apply {
                this.text = n.text
                this.style = n.style
                this.brush = n.brush
                this.seed = n.seed
                this.enabled = n.enabled
                this.lineLimit = n.lineLimit
                this.lineCount = n.lineCount
                // Shifts the stamp left by two and sets bit 1. For example, 0 becomes 2, and 2
                // becomes 10.
                this.layoutStamp = this.layoutStamp shl 2 or 2L
                this.paragraph = null
                this.paragraphIntrinsics = null
                this.lastDensity = null
                this.intrinsicInputWidth = -1
                this.intrinsicHeight = -1
                // Together with the -1 intrinsics and the zero layoutSize, this clears all earlier
                // measurement results.
                this.prevConstraints = SizeBounds.of(0, 0, 0, 0)
                this.layoutSize = 0L
                this.didOverflow = false
            }
        }

        // A detached node is only updated, with no invalidation.
        if (n.isAttached) {
            // A visual-only style change redraws content only when a drawOverride is set.
            if (textChanged || (styleChanged && n.drawOverride != null)) {
                FileExporter2.nodeFor(n).invalidateContent()
            }
            if (textChanged || layoutChanged) {
                FileExporter2.nodeFor(n).invalidateLayout()
                FileExporter2.invalidateDraw(n)
            }
            // A style change with unchanged text and layout still needs a redraw.
            if (styleChanged) {
                FileExporter2.invalidateDraw(n)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement2) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (brush != other.brush) return false
        if (seed != other.seed) return false
        if (enabled != other.enabled) return false
        if (lineLimit != other.lineLimit) return false
        if (lineCount != other.lineCount) return false
        return true
    }

    override fun hashCode(): Int {
        // Each property is folded in with multiplier 31, in the same order as equals.
        var result = text.hashCode() * 31
        result = ObjectHash.add(style, result, 31)
        result = (brush.hashCode() + result) * 31
        result = HashMath.addInt(seed, result, 31)
        result = HashMath.addBoolean(result, 31, enabled)
        result = (result + lineLimit) * 31
        result = (result + lineCount) * 31
        return result
    }
}
