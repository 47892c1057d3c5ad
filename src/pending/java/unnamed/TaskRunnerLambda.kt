/*
 * Builds suspending gesture handlers that run in a GestureScope. runContent waits for the first
 * down event in the Initial pass and hands it to handleGesture. runThrottled drives a press scope
 * through reset, press, and then release or cancel, and reports taps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal fun runContent(
    state: GestureState,
    target: GestureTarget,
    onEvent: (Any?, Any?) -> Unit,
    onDone: () -> Unit,
    options: GestureOptions
): suspend GestureScope.() -> Unit = {
    val down = awaitDown(false, PointerPass.Initial)
    handleGesture(down, state, target, onEvent, onDone, options)
}

fun runThrottled(
    scope: CoroutineScope,
    onPress: suspend PressScope.(PointOffset) -> Unit,
    onTap: (PointOffset) -> Unit,
    pressScope: PressScope
): suspend GestureScope.() -> Unit = {
    val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        pressScope.reset()
    }
    val down = awaitDown()
    down.consume()
    if (onPress !== noPressHandler) {
        scope.launchAfter(resetJob) { onPress(pressScope, down.position) }
    }
    val up = waitForUp(PointerPass.Main)
    if (up == null) {
        // With no up event the press is cancelled and onTap is not called.
        scope.launchAfter(resetJob) { pressScope.cancel() }
    } else {
        up.consume()
        scope.launchAfter(resetJob) { pressScope.release() }
        onTap(up.position)
    }
}
