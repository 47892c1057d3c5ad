/*
 * Creates a ModelNode from its fields and later pushes them onto an existing node. Model and key
 * are compared by identity and the other fields by equality. The hash mixes every field together
 * with the constant false, which is also passed to the node.
 */
package unnamed

/**
 * Element that creates a [ModelNode] and keeps its model and settings up to date.
 */
internal class ModelNodeElement(
    val model: NodeModel,
    val provider: EventSink?,
    val options: NodeOptions?,
    val enabled: Boolean,
    val style: NodeStyle,
    val key: ElementKey
) : NodeElement<ModelNode>() {
    override fun create(): ModelNode {
        val node = ModelNode(provider, options, false, enabled, null, style, key)
        node.model = model
        return node
    }

    override fun update(node: ModelNode) {
        // Only a different model instance is assigned and invalidates the node's owner. An equal
        // but distinct instance still counts as a change.
        if (node.model !== model) {
            node.model = model
            NodeLookup.ownerOf(node).invalidate()
        }
        node.update(provider, options, false, enabled, null, style, key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ModelNodeElement
        return model === other.model &&
            provider == other.provider &&
            options == other.options &&
            enabled == other.enabled &&
            style == other.style &&
            key === other.key
    }

    override fun hashCode(): Int {
        var result = model.hashCode() * 31
        result = (result + (provider?.hashCode() ?: 0)) * 31
        result = HashCombine.mixBoolean(
            ((result + (options?.hashCode() ?: 0)) * 31 + false.hashCode()) * 31,
            31,
            enabled
        )
        result = HashCombine.mixValue(style.value, result, 31)
        return key.hashCode() + result
    }
}
