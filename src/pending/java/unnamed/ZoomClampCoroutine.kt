/*
 * Rounds the initial value away from zero and waits for a value from the settings. When clamping
 * is on, it then dispatches bounds to the settings' requester target.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class ZoomClampCoroutine(
    private val initialValue: Float,
    private val settings: SettingsViewModel,
    private val clampEnabled: Boolean,
    private val timeMillis: Long,
    private val bounds: jd5
) {
    suspend fun run() {
        var roundedValue = initialValue
        // NaN and infinite values pass through unrounded; 2.3 becomes 3 and -2.3 becomes -3.
        if (!roundedValue.isNaN() && !roundedValue.isInfinite()) {
            val d = roundedValue.toDouble()
            roundedValue =
                (if (roundedValue > 0.0f) ceil(d) else floor(d))
                    .toFloat()
        }

        val valueState = settings.valueState
        val floatValue = ResultUtil.awaitValue(valueState, roundedValue)

        if (clampEnabled) {
            var targetBounds: jd5 = bounds

            val forceClamp = SelectionUtils.isCollapsed(timeMillis)
            // Bounds are replaced only when isCollapsed holds for timeMillis, c minus a is not
            // positive, and the two values differ by at least 1.
            if (forceClamp && !(bounds.c - bounds.a > 0.0f) && !(abs(roundedValue - floatValue) < 1.0f)) {
                targetBounds = jd5.b(bounds, 0.0f, bounds.c + 1.0f, 11)
            }

            settings.requester.target.dispatchAll(targetBounds)
        }
    }

}
