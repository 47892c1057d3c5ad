/*
 * Carries the inputs for laying out styled text. create copies every field into a new node. equals
 * compares the data fields by value and the three callbacks by identity. update compares the
 * element with the node and sorts each difference into text, layout, callback or draw changes. It
 * refreshes the layout cache and invalidates the node only for the kinds of change it found.
 */
package unnamed

/**
 * Node element that will layout the given [text].
 */
class TextElement(
    val text: StyledText,
    val style: TextStyling,
    val fontFamilyResolver: FontResolver,
    val onTextLayout: ((Any?) -> Unit)?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val placeholders: List<*>?,
    val onPlaceholderLayout: ((Any?) -> Unit)?,
    val auxCallback: ((Any?) -> Unit)?,
) : NodeElement<TextElementNode>() {
    override fun create(): TextElementNode =
        TextElementNode().apply {
                this.text = this@TextElement.text
                this.style = this@TextElement.style
                this.fontFamilyResolver = this@TextElement.fontFamilyResolver
                this.onTextLayout = this@TextElement.onTextLayout
                this.overflow = this@TextElement.overflow
                this.softWrap = this@TextElement.softWrap
                this.maxLines = this@TextElement.maxLines
                this.minLines = this@TextElement.minLines
                this.placeholders = this@TextElement.placeholders
                this.onPlaceholderLayout = this@TextElement.onPlaceholderLayout
                this.auxCallback = this@TextElement.auxCallback
            }

    /**
     * Each field is folded in with a factor of 31. Callbacks use their own hashCode, which stays
     * consistent with the identity check in equals.
     */
    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = StyleHash.step(style, result, 31)
        result = (fontFamilyResolver.hashCode() + result) * 31
        result = (result + (onTextLayout?.hashCode() ?: 0)) * 31
        result = ((HashSteps.boolStep(HashSteps.intStep(overflow, result, 31), 31, softWrap) + maxLines) * 31 + minLines) * 31
        result = (result + (placeholders?.hashCode() ?: 0)) * 31
        // 29791 is 31 * 31 * 31
        result = (result + (onPlaceholderLayout?.hashCode() ?: 0)) * 29791
        result += auxCallback?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false
        // Two separately created lambdas with the same body are unequal, so a new callback
        // instance makes the elements differ.
        return text == other.text &&
            style == other.style &&
            placeholders == other.placeholders &&
            fontFamilyResolver == other.fontFamilyResolver &&
            overflow == other.overflow &&
            softWrap == other.softWrap &&
            maxLines == other.maxLines &&
            minLines == other.minLines &&
            onTextLayout === other.onTextLayout &&
            onPlaceholderLayout === other.onPlaceholderLayout &&
            auxCallback === other.auxCallback
    }

    override fun update(node: TextElementNode) {
        val previousStyle = node.style
        // Reusing the same style instance skips the comparison and reports no draw change.
        val drawChanged =
            if (style !== previousStyle) !style.spanPart.sameDrawAttributes(previousStyle.spanPart) else false

        // A change only in annotations marks the text as changed but keeps the substitution. A
        // change in the characters also clears the substitution.
        val sameChars = node.text.text == text.text
        val sameAnnotations = node.text.annotations == text.annotations
        val textChanged = !(sameChars && sameAnnotations)
        if (textChanged) node.text = text
        if (!sameChars) node.substitution = null

        // This compares against the node's old style before it is overwritten. The style is always
        // stored, so draw-only changes still reach the node.
        var layoutChanged = !node.style.sameLayoutAttributes(style)
        node.style = style
        if (node.placeholders != placeholders) {
            node.placeholders = placeholders
            layoutChanged = true
        }
        if (node.minLines != minLines) {
            node.minLines = minLines
            layoutChanged = true
        }
        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            layoutChanged = true
        }
        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            layoutChanged = true
        }
        if (node.fontFamilyResolver != fontFamilyResolver) {
            node.fontFamilyResolver = fontFamilyResolver
            layoutChanged = true
        }
        if (node.overflow != overflow) {
            node.overflow = overflow
            layoutChanged = true
        }

        var callbacksChanged = false
        if (node.onTextLayout !== onTextLayout) {
            node.onTextLayout = onTextLayout
            callbacksChanged = true
        }
        if (node.onPlaceholderLayout !== onPlaceholderLayout) {
            node.onPlaceholderLayout = onPlaceholderLayout
            callbacksChanged = true
        }
        if (node.auxCallback !== auxCallback) {
            node.auxCallback = auxCallback
            callbacksChanged = true
        }

        if (textChanged || layoutChanged || callbacksChanged) {
            // The cache is updated from the node after every field is assigned, so it sees the new
            // values.
            node.layoutCache().update(
                node.text,
                node.style,
                node.fontFamilyResolver,
                node.overflow,
                node.softWrap,
                node.maxLines,
                node.minLines,
                node.placeholders
            )
        }
        // A detached node only has its fields and cache updated; nothing is invalidated.
        if (node.attached) {
            // Semantics are refreshed for a draw-only change only when a text layout already
            // exists.
            if (textChanged || (drawChanged && node.textLayout != null)) {
                layoutNodeOf(node).invalidateSemantics()
            }
            if (textChanged || layoutChanged || callbacksChanged) {
                layoutNodeOf(node).invalidateMeasurements()
                invalidateDraw(node)
            }
            if (drawChanged) {
                invalidateDraw(node)
            }
        }
    }
}
