/*
 * Modifier element that creates a StateHolderNode holding source and, on update, points the
 * existing node at the current source. Elements are equal only when they hold the very same
 * StateHolder instance, and they hash by that source.
 */
package unnamed

/**
 * Node element that creates and updates a [StateHolderNode].
 */
private class StateHolderElement2(
    val source: StateHolder
) : NodeElement() {

    override fun create() = StateHolderNode().also { it.source = source }

    override fun update(node: ModifierNode2) { (node as StateHolderNode).source = source }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateHolderElement2) return false
        return this.source === other.source
    }

    override fun hashCode(): Int = source.hashCode()
}
