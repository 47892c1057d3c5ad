/*
 * Suspend lambda that scrolls toward a target item index. When the target lies at least three
 * items outside the visible range it first jumps near it, then animates from 0 to the remaining
 * pixel distance plus delta. create copies the constructor values into a new instance and stores
 * the OpacityCurve receiver in value, and invoke runs that copy. The started flag separates the
 * first run, which does the work, from the resumption after animate suspends, which only rethrows
 * a failure and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.math.abs

class SnapToPositionCoroutine(
    val scroller: ScrollState,
    val target: Int,
    val delta: Float,
    val animationSpec: FloatSpec,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<OpacityCurve, Continuation<Unit>, Any?> {

    var started: Boolean = false
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SnapToPositionCoroutine(
            scroller, target, delta,
            animationSpec, completion as Continuation<Unit>
        ).apply {
            this.value = value
        }
    }

    override fun invoke(p1: OpacityCurve, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SnapToPositionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when {
            started -> {
                if (!started) {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                } else {
                    throwOnFailure(result)
                    Unit
                }
            }
            else -> {
                throwOnFailure(result)
                val motion = this.value as OpacityCurve
                val scope = ScrollerScope(motion, scroller)
                started = true
                val defaults = ScrollDefaults.value
                val passInt = scroller.displayArea(target)
                scroller.anchor.update(passInt)
                // forward is true when the target lies after the first visible index.
                val forward = target > scroller.currentIndex
                val lastIndex = (last(scroller.layout().items) as ItemInfo).index
                val firstIndex = scroller.currentIndex
                val visibleCount = lastIndex - firstIndex + 1
                val over = when {
                    forward -> target > (last(scroller.layout().items) as ItemInfo).index
                    else -> target < firstIndex
                }
                // Jump close to the target first when it lies far outside the visible range
                if (over && abs(target - scroller.currentIndex) >= 3) {
                    val before = scroller.currentIndex
                    // Example: first visible 5, last visible 9 and target 20 give visibleCount 5
                    // and snapIndex max(5, 15) = 15; going back from 30 to 2 gives min(30, 7) = 7,
                    // leaving about one screen of items to animate.
                    val snapIndex = if (forward) {
                        maxOf(before, target - visibleCount)
                    } else {
                        minOf(before, target + visibleCount)
                    }

                    val scale = scroller.scaleFactor()
                    scroller.scrollTo(
                        if (scale == 0f) 0f else 0f / scale,
                        snapIndex,
                        true
                    )
                }

                val start = scroller.viewportStart()
                val distance = scroller.scaleFactor() * (target - start) -
                        scroller.viewportEnd() * scroller.scaleFactor() + 0f
                val rounded = MathUtils.round(distance)
                // Clamping the new offset into minOffset..maxOffset and subtracting the current
                // one keeps the animation in bounds: offset 100, rounded 500 and maxOffset 400
                // give 300, then delta is added.
                val targetValue = (MathClamp.clamp(
                    scroller.displayOffset() + rounded,
                    scroller.minOffset,
                    scroller.maxOffset
                ) - scroller.displayOffset()).toInt() + delta

                val layer = LayerNode()
                val collector = ValueCollector(layer, scope, 15)
                val animated = animate(0f, targetValue, animationSpec, collector, this)

                // Because this object is the continuation, invokeSuspend runs again on resume and
                // takes the started branch.
                if (animated === coroutine_suspended) return coroutine_suspended
                Unit
            }
        }
    }
}
