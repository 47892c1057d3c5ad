/*
 * Runs a decay animation that is seeded with the given value as its starting velocity, and returns
 * the float kept in a LayerNode. Small values skip the animation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

suspend fun animateFloat(
        from: Float,
        decay: FlingController,
        spec: OpacityCurve
    ): Float {
        val velocity = from
        // Any magnitude of 1 or less, such as 0.5 or -1, is returned unchanged without animating.
        return if (!(abs(velocity) > 1f)) from
        else {
            val result = LayerNode()
            result.value = from
            val previous = LayerNode()
            // The animation state starts at position 0, with from as its velocity.
            val begin = MapUiUtils.floatState(0f, velocity)
            try {
                animateTo(
                    begin, decay.decaySpec,
                    sequentialAnimation = false,
                    block = FloatUpdateCallback(previous, spec, result, decay)
                )
            } catch (e: CancellationException) {
                // On cancellation the velocity left so far is returned instead of rethrowing.
                result.value = (begin.velocity() as Number).toFloat()
            }
            return result.value
        }
    }
