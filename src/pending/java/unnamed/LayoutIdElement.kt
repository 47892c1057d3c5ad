/*
 * Element that carries a string layout id into a LayoutIdNode. Equality and hash follow the
 * string's value, so elements with equal ids match even when they are different instances.
 */
package unnamed

internal class LayoutIdElement(val layoutId: String) : cb4<LayoutIdNode>() {
    override fun a(): LayoutIdNode = LayoutIdNode().also { it.layoutId = layoutId }

    override fun b(node: LayoutIdNode) {
        node.layoutId = layoutId
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? LayoutIdElement ?: return false
        return layoutId == otherModifier.layoutId
    }

    override fun hashCode(): Int = layoutId.hashCode()

    override fun toString(): String = "LayoutIdElement(layoutId=$layoutId)"
}
