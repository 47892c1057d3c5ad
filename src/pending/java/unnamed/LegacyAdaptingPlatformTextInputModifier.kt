/*
 * Links a text field node to a service adapter. The element carries the adapter, the field state
 * and the selection manager, and update moves the node from its old adapter to the new one.
 */
package unnamed

/**
 * [ModifierNodeElement] that creates and updates [nn3] nodes.
 */
private class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: vk,
    val legacyTextFieldState: tn3,
    val textFieldSelectionManager: fl6,
) : ModifierNodeElement<nn3>() {

    override fun create(): nn3 = nn3(
        serviceAdapter,
        legacyTextFieldState,
        textFieldSelectionManager
    )

    /**
     * While node.t is set, the old adapter in node.u gets c() and k(node) before it is replaced.
     * The node is then stored in the new adapter's a field, and rt2.c is called if that field was
     * not null. The state and manager are copied on every update.
     */
    override fun update(node: nn3) {
        if (node.t) {
            node.u.c()
            node.u.k(node)
        }
        val adapter = serviceAdapter
        node.u = adapter
        if (node.t) {
            if (adapter.a != null) {
                rt2.c("Expected textInputModifierNode to be null")
            }
            adapter.a = node
        }
        node.w = legacyTextFieldState
        node.x = textFieldSelectionManager
    }

    /**
     * The adapter is compared with equals, while the state and manager are compared by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingPlatformTextInputModifier) return false
        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState !== other.legacyTextFieldState) return false
        return textFieldSelectionManager === other.textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + serviceAdapter +
            ", legacyTextFieldState=" + legacyTextFieldState +
            ", textFieldSelectionManager=" + textFieldSelectionManager + ")"
    }
}
