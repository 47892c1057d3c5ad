/*
 * A node element whose node holds the source function. update replaces the function on an existing
 * node. Equality uses reference identity of the function.
 */
package unnamed

internal class SourceElement2(
    val source: OneArgFunction
) : NodeElement<ModifierNode2>() {
    override fun create() = SourceNode().apply { this.source = this@SourceElement2.source }
    override fun update(node: ModifierNode2) { (node as SourceNode).source = source }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SourceElement2) {
            return false
        }

        // Identity comparison means two distinct but equivalent function objects count as
        // different, so the node gets updated.
        return source === other.source
    }
    override fun hashCode(): Int {
        return source.hashCode()
    }
}
