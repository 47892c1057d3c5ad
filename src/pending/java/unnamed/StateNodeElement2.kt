/*
 * Puts one state object into an mz5 node's u field on create and on every update. Elements with
 * equal states compare equal and share a hash.
 */
package unnamed

class StateNodeElement2(
    val state: yj2,
) : ModifierNodeElement<mz5>() {
    override fun create(): mz5 = mz5().apply { this.u = state }
    override fun update(node: mz5) {
        node.u = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? StateNodeElement2 ?: return false
        return state == otherElement.state
    }

    override fun hashCode(): Int = state.hashCode()
}
