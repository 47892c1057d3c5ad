/*
 * Singleton element: all its instances compare equal, hash to zero, and update leaves the node
 * untouched.
 */
package unnamed

internal object NoOpModifierElement : NodeElement<NoOpNode>() {
    override fun equals(other: Any?): Boolean {
        return other is NoOpModifierElement
    }

    override fun update(node: NoOpNode) {}

    override fun hashCode(): Int {
        return 0
    }
}
