/*
 * Drives a float value toward zero one frame at a time on the coroutine's frame clock.
 * animateToZero repeats ToZeroFrameStep frames, handing beforeFrame to each and calling afterFrame
 * after it, until the value's magnitude is under 0.01. A final VariantCallback frame then settles
 * any remainder. The finally block resets timing, velocity and the animating flag, even on
 * cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimatable(spec: FloatSpec) {
    val state = spec.create(VectorConverters.FLOAT)
    var isAnimating = false
    var lastUpdate = Long.MIN_VALUE
    var velocity: FloatVector = ZERO_VECTOR
    var currentValue: Float = 0f

    suspend fun animateToZero(beforeFrame: (Float) -> Unit, afterFrame: () -> Unit) {
        // A call made while another animation is running only logs a warning and then proceeds.
        if (isAnimating) {
            warn("animateToZero called while previous animation is running")
        }
        val durationScale = coroutineContext[ContextKeys.DURATION_SCALE]?.scaleFactor ?: 1f
        isAnimating = true
        try {
            while (abs(currentValue) >= 0.01f) {
                FrameClocks.of(coroutineContext).withFrameNanos(ToZeroFrameStep(this, durationScale, beforeFrame))
                afterFrame()
                // with a zero duration scale a single frame is stepped
                if (durationScale == 0f) break
            }
            // settles whatever value is left in one more frame
            if (abs(currentValue) != 0f) {
                FrameClocks.of(coroutineContext).withFrameNanos(VariantCallback(this, beforeFrame, 16))
                afterFrame()
            }
        } finally {
            lastUpdate = Long.MIN_VALUE
            velocity = ZERO_VECTOR
            isAnimating = false
        }
    }

    companion object {
        val ZERO_VECTOR = FloatVector(0f)
    }
}
