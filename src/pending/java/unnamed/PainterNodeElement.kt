/*
 * Holds a painter for a qk2 node. Update calls g1 and stores the new painter only when it differs
 * by equals, so an equal painter leaves the node untouched.
 */
package unnamed

private class PainterNodeElement(
    val painter: qd4,
) : ModifierNodeElement<qk2>() {
    override fun create(): qk2 = qk2().also { it.u = painter }
    override fun update(node: qk2) {
        if (node.u != painter) {
            node.g1()
            node.u = painter
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterNodeElement) return false
        return other.painter == painter
    }

    override fun hashCode(): Int = painter.hashCode() * 31
}
