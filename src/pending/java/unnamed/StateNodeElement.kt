/*
 * Creates a StateNode bound to source and resets its previousValue. update rebinds source and
 * applies the same reset, so any stored previous value is dropped on every update. Two elements
 * are equal only when they share the same source instance.
 */
package unnamed

internal class StateNodeElement(val source: StatePartRenderer) : ModifierNodeElement<StateNode>() {

    // the reset value packs Int.MIN_VALUE into both 32-bit halves
    override fun create() = StateNode().apply {
        source = this@StateNodeElement.source
        previousValue = -9223372034707292160L
    }

    override fun update(node: StateNode) {
        node.source = source
        node.previousValue = -9223372034707292160L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateNodeElement) return false
        return source === other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

}
