/*
 * A modifier element that creates a ViewSpecNode in a() and updates an existing node in b(). b()
 * records the node's old settings, then overwrites them with this element's source, callback and
 * factory plus fixed defaults: NaN scale, radius and elevation, the packed NaN size, and
 * useDefaults and clipping set to true. If the node already has an overlay, it is recreated
 * whenever an old setting differs from these values or the host view or layout metrics changed.
 * The position is refreshed on every update.
 */
package unnamed

internal class ViewSpecElement(
    private val view: SourceProvider,
    private val extra: ElementCallback,
    private val spec: OverlayFactory
) : cb4() {

    override fun a(): ModifierNode2 = ViewSpecNode(view, extra, spec)

    override fun b(node: ModifierNode2) {
        val target = node as ViewSpecNode
        // These are snapshots taken before the overwrite below, because the recreate check
        // compares old values with new ones.
        val previousScale = target.scale
        val previousSize = target.packedSize
        val previousRadius = target.radius
        val previousUseDefaults = target.useDefaults
        val previousElevation = target.elevation
        val previousClipping = target.clipping
        val previousFactory = target.factory
        val previousView = target.hostView
        val previousMetrics = target.metrics
        target.source = view
        target.scale = Float.NaN
        target.useDefaults = true
        // two NaN floats packed into one long
        target.packedSize = 9205357640488583168L
        target.radius = Float.NaN
        target.elevation = Float.NaN
        target.clipping = true
        target.callback = extra
        target.factory = spec
        val currentView = FileExporter2.requireView(target)
        val currentMetrics = NodeLookup.requireLayoutNode(target).metrics
        // Without an overlay there is nothing to rebuild; only the position refresh runs.
        if (target.overlay != null) {
            val key = ViewSpecKeys.key
            // A changed scale forces recreation only when the old scale was a number and the
            // factory cannot update zoom in place.
            if (!previousScale.isNaN() && Float.NaN != previousScale && !spec.isZoomUpdatable()
                || 9205357640488583168L != previousSize
                || !ZoomLevel.sameAs(Float.NaN, previousRadius)
                || !ZoomLevel.sameAs(Float.NaN, previousElevation)
                || !previousUseDefaults
                || !previousClipping
                || spec != previousFactory
                || currentView != previousView
                || currentMetrics != previousMetrics
            ) {
                target.recreate()
            }
        }
        target.refreshPosition()
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by identity, so two elements with the same arguments still count as
        // different.
        return this === other
    }

    override fun hashCode(): Int {
        // The hash mixes in only view, extra and spec; the constants stand for the fixed defaults,
        // so it never depends on node state.
        val i = (((((view.hashCode() * 961 + 2143289344) * 31 + 1231) * 961 + 2143289344) * 31 + 2143289344) * 31 + 1231) * 31
        val i1 = (extra.hashCode() + i) * 31
        return spec.hashCode() + i1
    }
}
