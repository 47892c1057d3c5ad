/*
 * Wraps a kt4 state: a() makes a new nt4 holding it, b() stores it into an existing node, and
 * equality and hashing depend on the state alone.
 */
package unnamed

private class StateHolderElement(private val state: kt4) :
	cb4<nt4>() {
	override fun a(): nt4 {
		val node = nt4()
		node.u = state
		return node
	}

	override fun b(node: nt4) {
		node.u = state
	}

	override fun equals(other: Any?): Boolean {
		val otherModifier = (other as? StateHolderElement) ?: return false
		return state == otherModifier.state
	}

	override fun hashCode(): Int {
		return state.hashCode()
	}
}
