/*
 * Describes a FlingScrollBehavior node for Compose. create builds a node from the four values.
 * update copies them onto an existing node, marks it cancelled, and starts animateToEnd in the
 * node's scope only when checked differs from the node's enabled.
 */
package unnamed

import kotlinx.coroutines.launch

class ToggleNodeElement2(
    val checked: Boolean,
    val shape: Callback,
    val colors: LiveState,
    val borderWidth: Float,
) : ModifierNodeElement<FlingScrollBehavior>() {
    override fun create() =
        FlingScrollBehavior(
            checked = checked,
            shape = shape,
            colors = colors,
            borderWidth = borderWidth
        )

    override fun update(node: FlingScrollBehavior) {
        node.shape = shape
        node.cancelled = true
        node.colors = colors
        node.borderWidth = borderWidth

        // Launching only on a real change keeps repeated updates with the same value from
        // restarting the animation; with enabled false and checked true, enabled is set and one
        // animation is launched.
        if (node.enabled != checked) {
            node.enabled = checked
            node.coroutineScope.launch {
                node.animateToEnd()
            }
        }
    }

    // Defining equals and hashCode is used by Compose as optimizations to skip update() if the
    // values are the same.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleNodeElement2) return false
        // shape is compared by identity, so two distinct but equal Callback objects count as
        // different and update runs.
        return checked == other.checked &&
                shape === other.shape &&
                colors == other.colors &&
                borderWidth == other.borderWidth
    }

    override fun hashCode() : Int {
        var h = checked.hashCode()
        // The constant adds the same term to every element's hash, so it does not change which
        // elements collide.
        h = 31 * h + true.hashCode()
        h = 31 * h + shape.hashCode()
        h = 31 * h + colors.hashCode()
        h = 31 * h + borderWidth.hashCode()
        return h
    }
}
