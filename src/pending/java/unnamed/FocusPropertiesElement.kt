/*
 * A Compose modifier element that creates a FocusPropertiesNode holding the given scope and pushes
 * the scope into an existing node on update. Equality compares scopes, while the hash is taken
 * from the scope's block.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class FocusPropertiesElement(
    val scope: FocusPropertiesScope,
) : ModifierNodeElement<FocusPropertiesNode>() {
    override fun create() = FocusPropertiesNode().also { it.scope = scope }

    override fun update(node: FocusPropertiesNode) {
        node.scope = scope
    }

    override fun hashCode(): Int = scope.block.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusPropertiesElement) return false

        if (scope != other.scope) return false

        return true
    }

    override fun toString(): String = "FocusPropertiesElement(scope=$scope)"
}
