/*
 * A Compose modifier element that carries two optional composable slots, left and right, into a
 * StateImpl modifier node. create builds a node holding both slots, and update copies them onto an
 * existing node. equals compares each slot by reference, so passing a new lambda instance counts
 * as a change.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

class SlotPair(
    val left: (@Composable () -> Unit)?,
    val right: (@Composable () -> Unit)?
) : ModifierNodeElement<Modifier.Node>() {
    override fun create(): Modifier.Node {
        return StateImpl().apply {
            this.left = this@SlotPair.left
            this.right = this@SlotPair.right
        }
    }

    override fun update(node: Modifier.Node) {
        // update assumes the node came from create; any other node type throws ClassCastException.
        node as StateImpl
        node.left = left
        node.right = right
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotPair) return false
        if (left !== other.left) return false
        return right === other.right
    }

    /**
     * Equal elements hold the same slot references, so they produce the same hash.
     */
    override fun hashCode(): Int {
        return (left?.hashCode() ?: 0) * 31 + (right?.hashCode() ?: 0)
    }
}
