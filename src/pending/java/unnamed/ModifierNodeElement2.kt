/*
 * Creates an ActionNode from its four properties and, on update, pushes them into an existing
 * node. Equality compares colorA by value but wrapper and colorB by identity.
 */
package unnamed

internal class ModifierNodeElement2(
    val wrapper: Action,
    val colorB: Action?,
    val colorA: InteractionState?,
    val clip: Boolean
) : ModifierNodeElement<ActionNode>() {
    override fun create(): ActionNode =
        ActionNode(wrapper, colorB, colorA, clip)

    override fun update(node: ActionNode) {
        node.active = true
        var resetInput = false
        // Interactions are reset and the owner invalidated only when the secondary action appears
        // or disappears. For example, null to non-null triggers it, but one non-null action to
        // another does not.
        if ((node.secondaryAction == null) != (colorB == null)) {
            node.resetInteractions()
            NodeUtils.requireOwner(node).invalidate()
            resetInput = true
        }
        node.secondaryAction = colorB
        if (!node.enabled) {
            resetInput = true
        }
        node.updateState(colorA, null, clip, true, null, null, wrapper)
        // Input handling is turned off and then on again to restart it, either after a
        // secondary-action change or when the node is not enabled.
        if (resetInput) {
            node.setInputHandling(false)
            node.setInputHandling(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ModifierNodeElement2
        return colorA == other.colorA && clip == other.clip &&
            wrapper === other.wrapper && colorB === other.colorB
    }

    // the fixed null and true arguments of the node update are folded into the multipliers
    override fun hashCode(): Int {
        var result = (colorA?.hashCode() ?: 0) * 961
        result = ((clip.hashCode() + result) * 31 + 1231) * 29791
        result = (wrapper.hashCode() + result) * 961
        return (result + (colorB?.hashCode() ?: 0)) * 961 + 1231
    }
}
