/*
 * Moves a scroll toward the value in target, one pass at a time, until a pass ends with
 * needsAnimation still false. Each pass compares target with the float in animState. A gap smaller
 * than maxStep is scrolled directly. A larger gap is first cut by maxStep, then animated with a
 * tween whose length follows the remaining distance divided by velocity. TargetChangeHandler and
 * delayAndCheckTarget can set the flag to request another pass.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class SnapAnimationCoroutine(
    private val target: LayerNode,
    private val animState: ComputeState,
    private val snapTarget: ComputeState,
    private val maxStep: Float,
    private val animator: SnapAnimator,
    private val velocity: Float,
    private val timeOwner: TimeOwner
) {

    /**
     * Moves toward the target, scrolling small distances at once and animating larger ones,
     * until the target no longer changes.
     */
    suspend operator fun invoke(m: ScrollReceiver) {

        // Shared through a holder so the change handler and the check can request another pass.
        val needsAnimation = FlagHolder()
        needsAnimation.value = true
        var predicted: Int

        while (needsAnimation.value) {
            needsAnimation.value = false

            // Example: target 500, state 100, maxStep 300 gives a gap of 400, which is at least
            // 300. The code jumps 300 and the state becomes 400.
            val occured = target.value - ((animState.value as FloatAnimationState).valueState.value as Number).toFloat()

            if (abs(occured) < maxStep) {
                animator.scrollBy(m, occured)
                needsAnimation.value = SnapAnimator.delayAndCheckTarget(animator, snapTarget, target, timeOwner, animState, 50L)
            } else {
                val d = sign(occured) * maxStep
                animator.scrollBy(m, d)

                val current = animState.value as FloatAnimationState
                val next = AnimationStates.copy(current, (current.valueState.value as Number).toFloat() + d, 0f, 30)
                animState.value = next

                // duration in ms, capped at 100
                predicted = Animations.roundToInt(abs(target.value - (next.valueState.value as Number).toFloat()) / velocity)
                // Example: 100 remaining at velocity 2 gives 50 ms; anything above 100 ms is cut
                // to 100.
                if (predicted > 100) {
                    predicted = 100
                }

                val state = animState.value as FloatAnimationState
                val prevVal = target.value
                val onTargetChanged = TargetChangeHandler(animator, snapTarget, target, timeOwner, needsAnimation, 4)
                val lastValue = LayerNode()
                lastValue.value = (state.valueState.value as Number).toFloat()

                AnimationRunner.animateTo(
                    state,
                    prevVal,
                    Animations.tween(predicted, Easings.defaultEasing, 2),
                    true,
                    AnimationFrameHandler(lastValue, animator, m, onTargetChanged, 6)
                )

                if (!needsAnimation.value) {
                    // Runs only if the animation requested no pass. It waits the rest of a 50 ms
                    // window, for example 20 ms after a 30 ms tween.
                    needsAnimation.value = SnapAnimator.delayAndCheckTarget(animator, snapTarget, target, timeOwner, animState, 50L - predicted)
                }
            }
        }
    }

}
