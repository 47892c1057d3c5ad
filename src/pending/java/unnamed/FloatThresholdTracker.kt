/*
 * Keeps track of the current LayerTarget and moves a RangeController's ZoomLevel to the float
 * matched to that target. The mapping is firstValue for FirstState, secondValue for SecondState,
 * thirdValue for NoOpObserver, and defaultValue for anything else. updateState animates through
 * ThresholdAnimator, passing the previous and the new state. animateToCurrent snaps straight to
 * the value for the last state given.
 */
package unnamed

class FloatThresholdTracker(
    private var defaultValue: Float,
    private var firstValue: Float,
    private var secondValue: Float,
    private var thirdValue: Float
) {
    private var previousState: LayerTarget? = null
    private var currentState: LayerTarget? = null

    private val v: RangeController = RangeController(ZoomLevel(defaultValue), Lists2.converter)

    suspend fun updateState(y: LayerTarget) {
        val newThreshold = when (y) {
            is FirstState -> firstValue
            is SecondState -> secondValue
            is NoOpObserver -> thirdValue
            else -> defaultValue
        }

        currentState = y

        try {
            if (ZoomLevel.areEqual(v.config.value.level, newThreshold)) {
                return
            }

            ThresholdAnimator.animate(v, newThreshold, previousState, y)
        } finally {
            // The finally block moves previousState forward even when the value already matched or
            // the animation was cancelled.
            previousState = y
        }
    }

    suspend fun animateToCurrent() {

        val newThreshold = when (currentState) {
            is FirstState -> firstValue
            is SecondState -> secondValue
            is NoOpObserver -> thirdValue
            else -> defaultValue
        }

        if (ZoomLevel.areEqual(v.config.value.level, newThreshold)) {
            return
        }

        try {
            v.snapTo(ZoomLevel(newThreshold))
        } finally {
            // Runs after the snap or after a failed snap, but not after the early return above.
            previousState = currentState
        }
    }
}
