/*
 * Declares a private singleton modifier element whose create returns a fresh empty node and whose
 * update does nothing; equality is identity, so it matches only itself.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

// Element whose node does nothing.
private object EmptyNode : ModifierNodeElement<EmptyNode.EmptyModifierNode>() {
    class EmptyModifierNode : Modifier.Node()

    override fun create() = EmptyModifierNode()

    override fun update(node: EmptyModifierNode) { }

    override fun hashCode(): Int = 1019320052

    override fun equals(other: Any?): Boolean = other === this
}
