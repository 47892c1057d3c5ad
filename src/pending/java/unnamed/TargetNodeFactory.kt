/*
 * Compose modifier element that creates a TargetNode holding the callback and, on update, assigns
 * the current callback to the existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Factory for [TargetNode].
 */
internal class TargetNodeFactory(
    val target: Callback,
) : ModifierNodeElement<TargetNode>() {
    override fun create() = TargetNode(target)
    override fun update(node: TargetNode) {
        node.callback = target
    }

    override fun hashCode(): Int = target.hashCode()

    /**
     * Elements are equal only when they hold the same callback instance, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetNodeFactory) return false
        return this.target === other.target
    }
}
