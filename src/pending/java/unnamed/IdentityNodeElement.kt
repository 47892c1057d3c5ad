/*
 * Singleton element that creates n42 nodes, never changes them on update, and equals only itself.
 */
package unnamed

private object IdentityNodeElement : ModifierNodeElement<n42>() {
    override fun create(): n42 = n42()
    override fun update(node: n42) {}
    override fun hashCode(): Int = -659549572

    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
