/*
 * Describes a horizontal DirectionalScrollNode carrying a state, a reverse flag and an arrangement
 * policy. create builds a fresh node. update pushes the current values into an existing node and
 * asks it to reset when the state or orientation changed. equals and hashCode decide when a new
 * element counts as a change.
 */
package unnamed

internal class AlignedRowElement<T>(
    val alignment: DirectionalScrollState,
    val reverseLayout: Boolean,
    val arrangement: ArrangementPolicy?
) : ModifierNodeElement<ModifierNode>() {

    override fun create(): ModifierNode {
        val node = DirectionalScrollNode(ComposableLambdas.nodeCallback, reverseLayout, null, Orientation.Horizontal)
        node.state = alignment
        node.policy = arrangement
        return node
    }

    override fun update(node: ModifierNode) {
        val modifierNode = node as DirectionalScrollNode
        val policy = arrangement
        modifierNode.policy = policy

        var shouldReset = if (modifierNode.state != alignment) {
            modifierNode.state = alignment
            // A new state also reapplies the measure policy to the node.
            modifierNode.setMeasurePolicy(policy)
            true
        } else {
            false
        }

        val orientation = Orientation.Horizontal
        // The orientation is fixed, so this fires only for a node that holds a different
        // orientation.
        if (modifierNode.orientation != orientation) {
            modifierNode.orientation = orientation
            shouldReset = true
        }

        modifierNode.updateParams(
            modifierNode.params,
            reverseLayout,
            null,
            orientation,
            shouldReset
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            // The state is compared by identity, while the arrangement uses equals.
            other is AlignedRowElement<*> &&
                    this.alignment === other.alignment &&
                    this.reverseLayout == other.reverseLayout &&
                    this.arrangement == other.arrangement
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        val result = alignment.hashCode() * 31
        // Mixes the constant horizontal orientation, a fixed number and reverseLayout through
        // HashUtil.combine, then adds the arrangement's hash, with 0 when it is null.
        val combined = HashUtil.combine((Orientation.Horizontal.hashCode() + result) * 31, 28629151, reverseLayout)
        return combined + (arrangement?.hashCode() ?: 0)
    }
}
