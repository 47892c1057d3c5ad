/*
 * A suspend lambda whose byte tag picks one of three jobs on a MapTrackingController. Tag 0
 * animates cachedData toward a color from the controller's style, or from a style built from the
 * current color scheme and content style. Tag 1 animates stateFlow toward maxZoom or minZoom. Any
 * other tag suspends on refresh. In both animations, a disabled controller gets InstantSpec(0), so
 * the value jumps instead of animating.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class AnimateSuspendLambda(
    private val tag: Byte,
    private val target: MapTrackingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0.toByte() -> {
                // Without cached data there is nothing to animate, so the lambda returns at once.
                val stateMap = target.cachedData ?: return
                val state = target.style ?: StyleFactory.buildStyle(
                    CoroutineScopes.currentValue(target, ColorSchemeKey.current),
                    CoroutineScopes.currentValue(target, ContentStyleKey.current)
                )
                val selected = target.enabled
                // The color depends on the enabled flag and the loading state; the second flag is
                // fixed to false here.
                val lifecycleState = state.colorFor(selected, false, target.isLoading)
                val through = LongWrapper(lifecycleState)
                val drawState = if (target.enabled) {
                    fc.i(CoroutineScopes.currentValue(target, EffectsProfileKey.current), EffectsProfile.FastEffects)
                } else {
                    InstantSpec(0)
                }
                // Suspends until runAnimation resumes the continuation, or continues at once if it
                // returns without suspending.
                suspendCoroutineUninterceptedOrReturn<Any?> {
                    RangeController.runAnimation(stateMap, through, drawState, null, it, 12)
                }
            }

            1.toByte() -> {
                val stateMap = target.stateFlow
                // maxZoom is chosen only when the controller is both loading and enabled; any
                // other combination targets minZoom.
                val state = if (target.isLoading && target.enabled) {
                    target.maxZoom
                } else {
                    target.minZoom
                }
                val assumedLevel = ZoomLevel(state)
                val drawState = if (target.enabled) {
                    fc.i(CoroutineScopes.currentValue(target, EffectsProfileKey.current), EffectsProfile.FastSpatial)
                } else {
                    InstantSpec(0)
                }
                suspendCoroutineUninterceptedOrReturn<Any?> {
                    RangeController.runAnimation(stateMap, assumedLevel, drawState, null, it, 12)
                }
            }

            else -> {
                suspendCoroutineUninterceptedOrReturn<Any?> { target.refresh(it) }
            }
        }
    }
}
