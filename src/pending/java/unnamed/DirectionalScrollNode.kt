/*
 * Extends the drag input node with a DragState and a settle behavior. onAttach builds that
 * behavior, and a density change rebuilds it. Drag input and animateFloat both pass the state's
 * mutex with DragPriority.Default to MutateBlock.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class DirectionalScrollNode(
    canDrag: (Any?) -> Any?,
    enabled: Boolean,
    interactionTracker: InteractionTracker?,
    axis: Axis
) : DragInputNode(canDrag, enabled, interactionTracker, axis) {

    /**
     * This must be set before attach, because building the default behavior reads it.
     */
    lateinit var state: DragState
    /**
     * When this is null, attach and density changes build the behavior from SettleDefaults.
     */
    var defaultMeasure: SettleBehavior? = null
    var measurePolicy: SettleBehavior? = null
    /**
     * Holds the density used for the last build, so an unchanged density skips the rebuild.
     */
    var lastDensity: DensityFactor? = null

    /**
     * True only for a right-to-left layout on the horizontal axis.
     */
    val isRtlHorizontal: Boolean
        get() = layoutNodeOf(this).layoutDirection == Direction.Rtl &&
                orientation == Axis.Horizontal

    /**
     * A supplied behavior is used as is. Otherwise one is built from the current density, and that
     * density is recorded.
     */
    fun setMeasurePolicy(m: SettleBehavior?) {
        measurePolicy = if (m != null) m else {
            val measure = SettleDefaults.animationSpec
            val intrinsic = SettleDefaults.threshold
            val density = layoutNodeOf(this).density
            lastDensity = density
            SettleBehavior(
                ThresholdSnap(state, intrinsic, DensityThreshold(density, 3), 3),
                DecaySpecs.standard,
                measure
            )
        }
    }

    override fun onAttach() {
        setMeasurePolicy(defaultMeasure)
    }

    override fun onDensityChange() {
        // This runs on every density change, even while the node is detached.
        onPerformScroll()
        if (attached) {
            val density = layoutNodeOf(this).density
            // For example, 2.0 followed by 2.0 keeps the current behavior, while 2.0 followed by
            // 3.0 rebuilds it.
            if (lastDensity != density) {
                lastDensity = density
                setMeasurePolicy(defaultMeasure)
            }
        }
    }

    override suspend fun onPointerEvent(forEachDelta: DeltaSink) {
        val dragBlock = DragBlock(forEachDelta, this, null)
        val mutex = state.mutex
        coroutineScope(MutateBlock(DragPriority.Default, mutex, StateDragBlock(state, dragBlock, null, 0), null))
    }

    /**
     * A drag target exists exactly when state.target holds a non-null value.
     */
    override fun hasDragTarget(): Boolean = state.target.value != null

    suspend fun animateFloat(scrollTo: Float): Float {
        // updated by the settle block while it runs
        val remaining = FloatHolder()
        // The holder starts at scrollTo, so if the settle block never updates it, the whole
        // requested amount is returned as remaining.
        remaining.value = scrollTo
        val settleBlock = SettleBlock(this, remaining, scrollTo, null)
        val mutex = state.mutex
        coroutineScope(MutateBlock(DragPriority.Default, mutex, StateDragBlock(state, settleBlock, null, 0), null))
        return remaining.value
    }
}
