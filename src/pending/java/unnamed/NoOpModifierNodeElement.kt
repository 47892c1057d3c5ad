/*
 * Singleton modifier element that builds a new NoOpModifierNode on each create and leaves it
 * untouched on update, with identity equality and a fixed hash.
 */
package unnamed

internal object NoOpModifierElement : ModifierNodeElement<NoOpModifierNode>() {

    override fun create(): NoOpModifierNode {
        return NoOpModifierNode()
    }

    override fun update(node: NoOpModifierNode) {
        // do nothing
    }

    override fun hashCode(): Int {
        return -1929324230
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
