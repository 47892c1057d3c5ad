/*
 * Modifier element that creates an nu5 node from its painter, shape, clip, anti-alias, border and
 * shadow values. It keeps the enabled flag in the node's n0 field.
 */
package unnamed

private class ConfigNodeElement(
    val enabled: Boolean,
    val painter: qd4?,
    val shape: nk5?,
    val clip: Boolean,
    val antiAlias: Boolean,
    val border: sk5?,
    val shadow: f92,
) : ModifierNodeElement<nu5>() {

    override fun create(): nu5 = nu5(
        painter,
        shape,
        clip,
        antiAlias,
        null,
        border,
        shadow,
    ).also { node -> node.n0 = enabled }

    /**
     * The call on j78.J(node) runs only when the enabled flag actually changes. The other values
     * are always pushed through u1, with null in the fifth position, the same as in create.
     */
    override fun update(node: nu5) {
        if (node.n0 != enabled) {
            node.n0 = enabled
            j78.J(node).G()
        }
        node.u1(
            painter,
            shape,
            clip,
            antiAlias,
            null,
            border,
            shadow,
        )
    }

    /**
     * Shadow is compared by identity while the other fields use equals, so two equal but distinct
     * shadow objects make the elements unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ConfigNodeElement
        return enabled == other.enabled &&
            painter == other.painter &&
            shape == other.shape &&
            clip == other.clip &&
            antiAlias == other.antiAlias &&
            border == other.border &&
            shadow === other.shadow
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (painter?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + clip.hashCode()
        result = 31 * result + antiAlias.hashCode()
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + shadow.hashCode()
        return result
    }
}
