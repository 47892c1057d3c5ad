/*
 * Creates RouteSelectionState objects carrying the given key. b replaces a different key and calls
 * onKeyChanged, and leaves an equal key untouched.
 */
package unnamed

private data class KeyedStateFactory(val key: RouteSelectionKey) : cb4<RouteSelectionState>() {
    override fun a(): RouteSelectionState = RouteSelectionState().apply {
        key = this@KeyedStateFactory.key
    }

    override fun b(node: RouteSelectionState) {
        val oldKey = node.key
        if (key != oldKey) {
            node.key = key
            node.onKeyChanged()
        }
    }
}
