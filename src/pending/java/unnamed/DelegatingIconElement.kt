/*
 * Element that creates a DelegatingIconNode for its lambda and, on update, hands the existing node
 * that lambda. Two elements are equal only when they hold the same lambda instance.
 */
package unnamed

internal class DelegatingIconElement(
    val node: ((Any?, Any?) -> Any?)?
) : cb4<DelegatingIconNode>() {
    override fun a(): DelegatingIconNode = DelegatingIconNode(node)
    override fun b(node: DelegatingIconNode) {
        node.handler = this.node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelegatingIconElement) return false
        return node === other.node
    }

    override fun hashCode(): Int = node?.hashCode() ?: 0
}
