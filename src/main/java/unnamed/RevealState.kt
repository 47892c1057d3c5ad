package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/** The state RevealAnimationCoroutine drives: the reveal's progress (0 to 1) and whether it runs. */
class RevealState(val progress: Animatable<Float, AnimationVector1D>, val isAnimating: MutableState<Boolean>)

/** Told each frame of a reveal (RevealAnimationCoroutine) its progress. */
fun interface RevealListener {
    fun onProgress(state: RevealState, value: Float)
}
