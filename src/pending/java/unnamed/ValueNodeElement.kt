/*
 * Modifier element that creates a ComposeNode holding value and reassigns value to an existing
 * node on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ValueNodeElement(
    val value: ComposeFunction3
) : ModifierNodeElement<ComposeNode>() {

    override fun create(): ComposeNode {
        val node = ComposeNode()
        node.value = value
        return node
    }

    override fun update(node: ComposeNode) {
        node.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ValueNodeElement ?: return false
        // Reference identity matches hashCode, because the same object always has the same hash.
        return value === otherElement.value
    }

    override fun hashCode(): Int = value.hashCode()
}
