/*
 * Describes a ScrollableLayout node. create builds one from the four inputs, and update copies
 * them onto an existing node, invalidating its layout node only when the orientation or the
 * tracking flag actually changes. Toggling tracking also re-runs initScrollHandlers before the
 * invalidation.
 */
package unnamed

internal class LayerNodeElement(
    val parentRef: Accessor,
    val animation: LocationSource,
    val alignment: Orientation,
    val focused: Boolean
) : ModifierNodeElement<ScrollableLayout>() {

    override fun create() = ScrollableLayout(parentRef, animation, alignment, focused)

    override fun update(node: ScrollableLayout) {
        node.context = parentRef
        node.locationSource = animation
        if (node.orientation != alignment) {
            node.orientation = alignment
            FileExporter2.layoutNodeOf(node).invalidate()
        }
        if (node.trackingEnabled != focused) {
            node.trackingEnabled = focused
            node.initScrollHandlers()
            FileExporter2.layoutNodeOf(node).invalidate()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayerNodeElement) return false
        // parentRef is compared by identity while the other inputs use equals, so a different but
        // equal parentRef makes two elements unequal.
        return parentRef === other.parentRef && animation == other.animation && alignment == other.alignment && focused == other.focused
    }

    override fun hashCode(): Int {
        var result = parentRef.hashCode()
        result = 31 * result + animation.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + focused.hashCode()
        // hash of a flag that is always false
        result = 31 * result + false.hashCode()
        return result
    }

}
