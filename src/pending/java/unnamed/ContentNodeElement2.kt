/*
 * Stores one content object in an oc0 node. Update also calls content.h(node.w) while node.t is
 * set, and equality is by content identity.
 */
package unnamed

private class ContentNodeElement2(
    val content: wn,
) : ModifierNodeElement<oc0>() {
    override fun create(): oc0 = oc0(content)

    override fun update(node: oc0) {
        node.u = content
        if (node.t) content.h(node.w)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContentNodeElement2 && content === other.content
    }

    override fun hashCode(): Int = content.hashCode()
}
