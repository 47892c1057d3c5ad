/*
 * A modifier element holds seven painting settings, creates a PaintNode from them and pushes them
 * into an existing node on update; equals and hashCode decide when such an element counts as
 * unchanged.
 */
package unnamed

internal class DrawElement(
    val source: FlowEmitter?,
    val alignment: AlignmentOption?,
    val clip: Boolean,
    val enabled: Boolean,
    val tag: String?,
    val color: ColorValue?,
    val mode: Callback
) : ModifierNodeElement() {
    /**
     * Every stored field goes into the new PaintNode unchanged.
     */
    override fun create(): ModifierNode2 {
        val color = this.color
        val mode = this.mode
        val source = this.source
        val alignment = this.alignment
        val clip = this.clip
        val enabled = this.enabled
        val tag = this.tag
        return PaintNode(source, alignment, clip, enabled, tag, color, mode)
    }

    /**
     * Reuses the existing node and passes it all seven fields, including the ones that did not
     * change.
     */
    override fun update(node: ModifierNode2) {
        val z = node as PaintNode
        val color = this.color
        val mode = this.mode
        z.updateNode(source, alignment, clip, enabled, tag, color, mode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same class, so instances of a subclass never compare equal.
        if (other == null || DrawElement::class.java != other.javaClass) return false
        other as DrawElement
        // mode is compared by identity, so two equal but separate callbacks make the elements
        // unequal.
        return source == other.source && alignment == other.alignment && clip == other.clip &&
            enabled == other.enabled && tag == other.tag && color == other.color && mode === other.mode
    }

    /**
     * The fields are combined in the same order as in equals; only color.value contributes the
     * color's hash.
     */
    override fun hashCode(): Int {
        var n = (source?.hashCode() ?: 0) * 31
        n = BooleanHashCodes.add(
            BooleanHashCodes.add((n + (alignment?.hashCode() ?: 0)) * 31, 31, clip),
            31,
            enabled
        )
        n = (n + (tag?.hashCode() ?: 0)) * 31
        n = (n + (if (color != null) color.value.hashCode() else 0)) * 31
        return mode.hashCode() + n
    }
}
