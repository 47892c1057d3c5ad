/*
 * Runs a float animation for a curve on the dispatcher taken from TimeUtils.fadeSpec and reduces
 * its result to a velocity. runSpring delegates the work to a FlingBlock and reports 0 to the
 * callback once it finishes. animateValue and invoke build on runSpring, while animateWithLimit
 * picks a handler by whether the value of solveBezierSpline reaches the target distance. Equality
 * and hashing cover scope, spec and config.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.withContext

class FloatAnimator(
    val config: FloatMapper, 
    val spec: Interpolator, 
    val scope: Transformer2
) : SuspendableFrameAction {

    val dispatcher = TimeUtils.fadeSpec

    override suspend fun invoke(curve: OpacityCurve, initial: Float) = animateValue(curve, initial, ListUtils.noOp)

    suspend fun runSpring(curve: OpacityCurve, initial: Float, callback: Function): AnimationResult<Float> {
        return withContext(dispatcher, FlingBlock(this@FloatAnimator, initial, callback, curve))
            .apply { callback.onUpdate(0f) } as AnimationResult<Float>
    }

    suspend fun animateValue(curve: OpacityCurve, initial: Float, callback: Function): Float =
        runSpring(curve, initial, callback).run { if (value != 0f) (state.getVelocityVector() as Number).toFloat() else 0f }

    suspend fun animateWithLimit(curve: OpacityCurve, distance: Float, speed: Float, listener: AnimationStepListener): MotionState {
        // A zero distance or speed builds the range directly without running a handler. Otherwise,
        // a spline value of 120 against a distance of 80 picks DelegatingHandler, while a spline
        // value of 50 picks MultiRoleHolder.
        return if (abs(distance) == 0f || abs(speed) == 0f) MapUiUtils.createSpringRange(distance, speed, 28)
        else ((if (abs(MapUiUtils.solveBezierSpline(spec, 0f, speed)) >= abs(distance)) DelegatingHandler(
            spec,
            7.toByte(),
        ) else MultiRoleHolder(scope, 25.toByte())).animate(curve, distance, speed, listener) as AnimationResult<Float>).state
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatAnimator) return other.scope == scope &&
            other.spec == spec && other.config == config
        return false
    }

    override fun hashCode(): Int {
        var result = scope.hashCode()
        result = (31 * result) + spec.hashCode()
        result = (31 * result) + config.hashCode()
        return result
    }
}
