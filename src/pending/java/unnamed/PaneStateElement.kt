/*
 * Builds a PaneStateNode from the pane state, the two settings objects, reverseLayout and colors,
 * and updates an existing node in place. Each update publishes a fresh PaneConfig into the state's
 * layoutState, passing the negation of reverseLayout as its fourth argument. When the state object
 * itself changes, the node's registration moves from the old registry to the new one. equals and
 * hashCode both cover all five properties.
 */
package unnamed

class PaneStateElement(
    val pagerState: PaneState,
    val flingBehavior: FlingSettings,
    val overscrollEffect: Settings2,
    val reverseLayout: Boolean,
    val colors: Config2
) :
    NodeElement() {
    override fun createNode(): ModifierNode2 =
        PaneStateNode(pagerState, flingBehavior, overscrollEffect, reverseLayout, colors)

    override fun updateNode(node: ModifierNode2) {
        val stateNode = node as PaneStateNode

        val oldPagerState = stateNode.paneState
        stateNode.paneState = pagerState

        stateNode.reverseLayout = reverseLayout
        val measurePolicy =
            PaneConfig(
                this.flingBehavior,
                this.overscrollEffect,
                this.reverseLayout,
                !reverseLayout,
                false
            )
        // The config is set on every update, even when nothing differs from the previous one.
        pagerState.stateHolder.layoutState.setValue(measurePolicy)

        // This compares with equals, so an equal but distinct state leaves the registration where
        // it is.
        if (oldPagerState != pagerState) {
            // Move the node's registry entry over to the new state's registry
            val entry = stateNode.registration
            val registry = pagerState.registry

            val previous = entry.owner
            // A null owner means the entry is in no registry yet, so it is only added.
            if (previous != null) {
                previous.entries.remove(entry)
            }
            registry.entries.add(entry)
            // The owner must keep pointing at the registry that holds the entry, so the next state
            // change removes it from the right list.
            entry.owner = registry
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaneStateElement) return false

        return reverseLayout == other.reverseLayout &&
                pagerState == other.pagerState &&
                flingBehavior == other.flingBehavior &&
                overscrollEffect == other.overscrollEffect &&
                colors == other.colors
    }

    override fun hashCode(): Int {
        var result = reverseLayout.hashCode() * 31
        result = (pagerState.hashCode() + result) * 31
        result = (flingBehavior.hashCode() + result) * 31
        result = HashUtils.combine(overscrollEffect, result, 961)
        return colors.hashCode() + result
    }
}
