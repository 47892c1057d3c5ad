/*
 * A Compose modifier element holding a minimum-size setting. create makes the node. update
 * resolves the setting for the layout direction, applies it with the current density, stores it in
 * the node's state and invalidates measurement. Because equality uses only minSize, an equal
 * element is not updated again.
 */
package unnamed

/**
 * Modifier element that applies a resolved minimum size to its [MinSizeNode].
 */
private class MinSizeElement(
    val minSize: Settings2,
) : ModifierNodeElement<MinSizeNode>() {

    override fun create() = MinSizeNode(minSize)

    override fun update(node: MinSizeNode) {
        val resolved = SizeResolver.resolve(minSize, NodeUtils.requireLayoutNode(node).layoutDirection)
        node.applyMinSize(resolved, CommonUtils.currentValueOf(node, CompositionLocalKeys.localDensity) as DensityInfo)
        // update requires the node's state to be set already, and throws otherwise.
        val state = node.minSizeState ?: throw ExceptionHelper.stateException("Min size state is not set.")
        MinSizeState.update(state, null, null, resolved, 23)
        NodeUtils.requireLayoutNode(node).invalidateMeasurements()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? MinSizeElement ?: return false

        return minSize == o.minSize
    }

    override fun hashCode(): Int {
        return minSize.hashCode()
    }
}
