package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/SuspendTask.kt: only kind 19 as the app start
// uses it (an AppStartViewModel: run the start-up work in the background, publish the cache status
// it ends with as startState) and kind 15 (the running-tasks screen's SourceViewModel.refresh), written over the real coroutine API, until the whole file comes in
// and replaces it.

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspend lambda shared by several coroutine bodies; [state0] selects the body that runs. */
class SuspendTask(arg0: Any?, arg1: Any?, arg2: Any?, completion: Continuation<*>?, kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val state0: Byte = kind
    var first: Any? = arg0
    var second: Any? = arg1
    val third: Any? = arg2

    constructor(arg0: Any?, completion: Continuation<*>?, kind: Byte) : this(arg0, null, null, completion, kind)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { u() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun u() {
        when (state0.toInt()) {
            15 -> (first as SourceViewModel).refresh()
            19 -> {
                val startModel = first as AppStartViewModel
                val status = withContext(Dispatchers.IO) {
                    AppInitCoroutine(startModel, null, 4.toByte()).run()
                }
                startModel.startState.value = status
            }
        }
    }
}
