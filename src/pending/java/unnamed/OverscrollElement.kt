/*
 * Two elements are equal only when they hold the very same scrollState object. createNode and
 * updateNode both put that handler into a CallbackNode's callback.
 */
package unnamed

internal class OverscrollElement(val scrollState: ResultHandler) : NodeElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollElement) return false

        // This is a reference comparison, so an equal but distinct handler counts as different.
        if (scrollState !== other.scrollState) return false

        return true
    }

    override fun hashCode(): Int {
        return scrollState.hashCode()
    }

    override fun createNode(): ModifierNode2 = CallbackNode().apply { callback = scrollState }

    override fun updateNode(node: ModifierNode2) {
        (node as CallbackNode).callback = scrollState
    }
}
