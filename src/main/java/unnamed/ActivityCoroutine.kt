package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityCoroutine.kt: only kind 4 (publish the
// start-up progress of AppStartViewModel), until the whole file comes in and replaces it.

import com.miberen.northamerica.free.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// kind selects the target type and body; label holds the suspension point
class ActivityCoroutine(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Byte = 0

    // for kind 4 the label carries the loading state to publish
    constructor(model: AppStartViewModel, state: Int, completion: Continuation<*>?) : this(model, completion, 4) {
        label = state.toByte()
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        when (kind.toInt()) {
            4 -> {
                val model = target as AppStartViewModel
                val progress = model.count
                val step = label.toInt()
                // The label is published as progress; state 1 also sets the please-wait message.
                progress.publish(step)
                val applicationContext = model.getApplication<android.app.Application>().applicationContext
                if (step == 1) {
                    model.errorMessage.publish(applicationContext.getString(R.string.loading_please_wait))
                }
            }
        }
        return Unit
    }
}
