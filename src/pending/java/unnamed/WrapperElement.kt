/*
 * Hands out the holder's existing node instead of building one, does nothing on update, and counts
 * only itself as equal.
 */
package unnamed

class WrapperElement(val source: NodeHolder) : ModifierNodeElement<ModifierNode2>() {
    override fun create(): ModifierNode2 =
        source.node

    override fun update(node: ModifierNode2) = node.let { }

    override fun equals(other: Any?): Boolean {
        return other===this
    }

    override fun hashCode(): Int {
        return source.node.hashCode()
    }
}
