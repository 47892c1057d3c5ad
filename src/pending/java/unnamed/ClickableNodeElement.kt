/*
 * Describes a clickable node by its interaction source and enabled flag. create builds a new
 * ClickableNode holding both, update copies them onto an existing node, and equals and hashCode
 * use exactly these two fields.
 */
package unnamed

private class ClickableNodeElement(
    val interactionSource: InteractionSource,
    val enabled: Boolean
) : ModifierNodeElement<ClickableNode>() {
    override fun create(): ClickableNode {
        val node = ClickableNode()
        node.interactionSource = interactionSource
        node.enabled = enabled
        return node
    }

    override fun update(node: ClickableNode) {
        node.interactionSource = interactionSource
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val clickableNodeElement = other as? ClickableNodeElement ?: return false
        return interactionSource == clickableNodeElement.interactionSource &&
            enabled == clickableNodeElement.enabled
    }

    override fun hashCode(): Int {
        // For example, a source hashing to 10 with enabled true gives 10 * 31 + 1231 = 1541.
        return interactionSource.hashCode() * 31 + enabled.hashCode()
    }
}
