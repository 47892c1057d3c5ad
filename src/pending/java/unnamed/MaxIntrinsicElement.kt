/*
 * Creates and updates an IntrinsicSizeNode fixed to Max size with enforcement on; every instance
 * compares equal and shares one constant hash.
 */
package unnamed

private class MaxIntrinsicElement : ModifierNodeElement<IntrinsicSizeNode>() {
    override fun create(): IntrinsicSizeNode = IntrinsicSizeNode().apply {
        size = IntrinsicSize.Max
        enforced = true
    }

    override fun update(node: IntrinsicSizeNode) {
        node.size = IntrinsicSize.Max
        node.enforced = true
    }

    override fun equals(other: Any?): Boolean = other is MaxIntrinsicElement

    override fun hashCode(): Int = IntrinsicSize.Max.hashCode() * 31 + 1231
}
