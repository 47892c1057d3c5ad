/*
 * Exposes the owner's current node as its value and ignores attach; equality is identity only,
 * while the hash follows the node.
 */
package unnamed

class ItemKeyWrapper(private val source: NodeOwner) :
    NodeElement<ItemKeyNode>() {
    override val value: ItemKeyNode
        get() = source.node

    override fun attach(node: ItemKeyNode) {
        // the node needs no update
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return source.node.hashCode()
    }
}
