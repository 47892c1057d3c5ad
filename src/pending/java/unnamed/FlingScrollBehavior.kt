/*
 * Nested-scroll node that adds scroll deltas from source 1 to velocityAnimatable, never letting it
 * go below zero, and shows half of that as offsetAnimatable. Past the threshold from offsetDp,
 * converted to pixels, the offset is damped. When a fling arrives, settleFling calls
 * flingSpec.onTriggered if the pull passed the threshold, then animates scrollState to 0 and
 * clears both values. While enabled, nothing is consumed and the offset rests at the threshold.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow

class FlingScrollBehavior(
    var enabled: Boolean,
    var flingSpec: CollapseListener,
    var scrollState: AnimatedStateHolder,
    var offsetDp: Float
) : DelegatingModifierNode(), NestedScrollListener {

    /**
     * When false, both pre-scroll hooks consume nothing.
     */
    var canFling: Boolean = true
    val scrollJob = NestedScrollModifierNode(this, null)
    val offsetAnimatable = FloatState(0f)
    val velocityAnimatable = FloatState(0f)

    override val shouldConsumeFling: Boolean
        get() = false

    override fun onPreFling(available: Long, source: Int): Long {
        // Steps aside while scrollState is animating and for any source other than 1.
        if (scrollState.animatable.isRunning() || !canFling || source != 1) return 0L
        // the vertical component sits in the low 32 bits
        val y = Float.fromBits(available.toInt())
        // Only a negative vertical fling is taken; adding it in consumeVelocity pulls the
        // accumulated value back toward zero.
        if (y < 0f) {
            return consumeVelocity(available)
        }
        return 0L
    }

    override fun onPreScroll(source: Int, available: Long, consumed: Long): Long {
        if (scrollState.animatable.isRunning() || !canFling || source != 1) return 0L

        val consumed = consumeVelocity(available)
        CoroutineLauncher.launch(coroutineScope, null, null, FlingResetCoroutine(this, null, 1), 3)
        return consumed
    }

    suspend fun animateToStart() {
        try {
            RangeController.runAnimation(scrollState.animatable, 0f, null, null, 14)
        } finally {
            // Runs in finally, so both values are cleared even if the animation is cancelled.
            setVelocity(0f)
            setOffset(0f)
        }
    }

    suspend fun animateToEnd() {
        try {
            RangeController.runAnimation(scrollState.animatable, 1f, null, null, 14)
        } finally {
            // Values are set only while attached, since dpToPx looks up the node's layout density.
            if (attached) {
                setVelocity(dpToPx().toFloat())
                setOffset(dpToPx().toFloat())
            }
        }
    }

    fun setVelocity(value: Float) {
        velocityAnimatable.set(value)
    }

    fun setOffset(value: Float) {
        offsetAnimatable.set(value)
    }

    override fun onStart() {
        delegate(scrollJob)
        CoroutineLauncher.launch(
            coroutineScope,
            null,
            null,
            FlingResetCoroutine(this, null, 0),
            3,
        )

        // When enabled, the offset rests at the full threshold; when disabled, it starts at zero.
        if (enabled) {
            setOffset(dpToPx().toFloat())
        } else {
            setOffset(0f)
        }
    }

    override suspend fun performFling(available: Long): PackedVelocity {
        val vertical = PackedVelocity.verticalOf(available)
        // Only the vertical part is settled; the returned vector has zero horizontal and the
        // leftover vertical velocity.
        val velocityLeft = settleFling(vertical)
        return PackedVelocity(VectorPacking.pack(0f, velocityLeft))
    }

    suspend fun settleFling(d: Float): Float {
        // While enabled, the fling is not handled and nothing is reset.
        if (enabled) return 0f
        val velocity = velocityAnimatable.get()
        // Example: accumulated 300 px gives an offset of 150; with a threshold of 100 px,
        // onTriggered is called.
        val offset = velocity * 0.5f
        val dp = dpToPx().toFloat()
        if (offset > dp) {
            flingSpec.onTriggered()
        }

        val newVelocity = velocityAnimatable.get()
        // If the value read after onTriggered is zero, or d is negative, no velocity is handed
        // back; otherwise all of d is.
        val velocityLeft = if (newVelocity == 0f || d < 0f) {
            0f
        } else {
            d
        }
        animateToStart()
        setVelocity(0f)
        return velocityLeft
    }

    fun dpToPx(): Int {
        return NodeLookup.layoutNodeOf(this).density.roundToPx(offsetDp)
    }

    fun consumeVelocity(availableX: Long): Long {
        if (enabled) return 0L

        // The vertical component is read from the low 32 bits of the packed value.
        val clampedX = Float.fromBits(availableX.toInt())
        val velocity = velocityAnimatable.get() + clampedX
        // Clamped at zero, so consumed is the real change. Example: 40 plus -100 gives 0, and
        // consumed is -40.
        val newVelocity = if (velocity >= 0f) {
            velocity
        } else {
            0f
        }
        val consumed = newVelocity - velocityAnimatable.get()
        setVelocity(newVelocity)

        val newOffset = velocityAnimatable.get() * 0.5f
        setOffset(
            when {
                // Past the threshold, the extra pull is damped. Example: threshold 100, raw offset
                // 200, fract 1, fraction 0.75, offset 175. Once fract reaches 2 (raw offset 300),
                // the offset stops at 200.
                newOffset > dpToPx() -> {
                    val fract = abs(newOffset / dpToPx()) - 1f
                    val val16 = MathClamp.clamp(fract, 0f, 2f)
                    val offsetFraction = val16 - val16.pow(2) / 4f
                    val offsetFractionPx = dpToPx() * offsetFraction
                    val newOffset2 = dpToPx() + offsetFractionPx
                    newOffset2
                }
                else -> newOffset
            }
        )
        // the consumed amount goes into the low 32 bits, the high bits stay zero
        return consumed.toRawBits().toLong() and 0xffffffffL
    }
}
