package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The effect of a dialog with a name field (kinds 1 and 2): once shown, the field gets the focus. */
class ListEffectRunner(private val focus: FocusRequester, completion: Continuation<*>?, private val kind: Byte) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        focus.requestFocus()
        return Unit
    }
}
