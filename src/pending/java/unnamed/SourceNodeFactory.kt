/*
 * Compose modifier element that creates a SourceNode holding source and, when an unequal element
 * replaces it, sets the new source on the existing node; equality compares source by identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class SourceNodeFactory(val source: MaskColorFilter) : ModifierNodeElement<SourceNode>() {
    override fun create(): SourceNode {
        return SourceNode().also { it.source = source }
    }

    override fun update(node: SourceNode) {
        node.source = source
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is SourceNodeFactory && source === other.source)
    }

    override fun hashCode(): Int {
        return source.hashCode() + 38347
    }

}
