/*
 * Creates and updates a ModifierNode that carries the enabled flag and the owner callback, passing
 * false as the node's second argument. buildConfiguration sets isEnabled before handing the
 * configuration to owner, so owner sees the flag. Equality needs equal flags and the same owner
 * instance.
 */
package unnamed

internal class ToggleNodeElement(
    val owner: StatePartRenderer,
    val enabled: Boolean
) : ModifierNodeElement<ModifierNode>(), InspectableModifier {

    override fun create() = ModifierNode(enabled, false, owner)

    override fun update(node: ModifierNode) {
        node.enabled = enabled
        node.callback = owner
    }

    override fun buildConfiguration(): PropertyConfiguration {
        val config = PropertyConfiguration()
        config.isEnabled = enabled
        owner.invoke(config)
        return config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleNodeElement) return false
        return enabled == other.enabled && owner === other.owner
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + owner.hashCode()
        return result
    }


}
