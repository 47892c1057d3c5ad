package unnamed

import kotlin.math.abs

/**
 * Runs the fling and then snaps back to the current index when only a tiny offset is left.
 */
class FlingAnimationBehavior(
	private val flingSpec: c36,
	private val animatable: f91
) : f12 {
	override suspend fun a(scope: es5, velocity: Float): Float {
		val consumedVelocity = flingSpec.c(scope, velocity, fg2(this, scope, 21))

		// Zero offset needs no snap; an offset whose size is below 0.001, for example 0.0004, is
		// snapped back to index k with offset 0.
		if (animatable.l() != 0.0f && abs(animatable.l()) < 0.001) {
			val index = animatable.k()
			// When the flag from animatable.k is set, a job is started in the scope held by
			// animatable.m first.
			if (animatable.k.a()) {
				j61.s(animatable.m.value.s, null, null, wt4(animatable, null, 2), 3)
			}
			animatable.u(
				0f,
				index,
				false
			)
		}
		return consumedVelocity
	}
}
