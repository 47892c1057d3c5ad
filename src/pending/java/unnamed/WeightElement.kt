/*
 * Passes a key and a weight to a WeightNode: create builds a node holding both, and update copies
 * them onto an existing node.
 */
package unnamed

private class WeightElement(val key: Any?, val weight: Float) : NodeElement<WeightNode>() {

    override fun create(): WeightNode {
        val node = WeightNode()
        node.weight = weight
        node.key = key
        return node
    }

    override fun update(node: WeightNode) {
        node.weight = weight
        node.key = key
    }

    /**
     * equals and hashCode both use the same two fields, weight and key.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WeightElement) {
            if (other.weight == weight && other.key == key) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return weight.hashCode() * 31 + (key?.hashCode() ?: 0)
    }
}
