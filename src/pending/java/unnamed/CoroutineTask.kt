/*
 * Runs one of eleven suspend routines picked by the kind byte given at construction, casting the
 * stored receiver and input, and sometimes the call argument, to the types that routine expects.
 * Callers use an instance as a plain suspend function: invoke forwards to invokeSuspend. Kind 3
 * returns a result; every other branch returns Unit. Any kind outside 0 to 10 takes the final
 * branch.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.withFrameMillis
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Suspend blocks selected by [kind]; [value] is the block's own argument.
class CoroutineTask(
    private val kind: Byte,
    private val receiver: Any?,
    private val input: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Lets an instance be passed wherever a suspend (Any?) -> Any? is expected; the argument
     * becomes value.
     */
    override suspend fun invoke(value: Any?): Any? = invokeSuspend(value)

    suspend fun invokeSuspend(value: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val node = receiver as DirectionalScrollNode
                val deltaValue = input as ScrollDelta

                val delta2 = deltaValue.velocity

                // A reversed node negates the velocity, so a y velocity of 200 becomes -200 before
                // the fling.
                val deltaPerSecond = if (node.isReversed()) Velocity.times(-1f, delta2) else Velocity.times(1f, delta2)

                // Only the component along the node's orientation is flung; the other axis is
                // dropped.
                val deltaAlongScrollAxis = if (node.orientation == Orientation.Vertical) Velocity.getY(deltaPerSecond) else Velocity.getX(deltaPerSecond)

                node.fling(deltaAlongScrollAxis)
            }
            1.toByte() -> {
                val thisObj = receiver as InputConnectionController

                // The empty frame callback only suspends until the next frame, before collection
                // starts.
                withFrameMillis { }
                thisObj.updates()?.let { mutSharedFlow ->
                    mutSharedFlow.collect(ValueCollector(input, 0))
                }
            }
            2.toByte() -> {
                val d = input as RouteGeoHelper
                withFrameMillis { }
                (receiver as PendingRequest).collect(ValueCollector(d, 1))
            }
            3.toByte() -> {
                val input2 = input as Painter
                val replacementUri = value as ImageInput
                val handler = input2.handler
                if (handler != null) {
                    // With a handler, the request is prepared with true and the handler's result
                    // is returned; otherwise it is prepared with false and run by the loader.
                    val cloned = input2.prepareRequest(replacementUri.request, true)
                    return handler.handle(replacementUri.loader, cloned)
                }
                val cloned = input2.prepareRequest(replacementUri.request, false)
                // The result maps to a state; an error with no image gives a state with a null
                // painter.
                return when (val result = replacementUri.loader.execute(cloned)) {
                    is SuccessResult -> SuccessState(toPainter(result.image, result.request.context), result)
                    is ErrorResult -> ErrorState(result.image?.let { toPainter(it, result.request.context) }, result)
                }
            }
            4.toByte() -> {
                val tsk = input as StateHolder
                // A previous Sample, if any, is cancelled and joined before alpha is written here.
                val sn = receiver as Sample?
                sn?.cancel(null)
                sn?.join()
                try {
                    tsk.alpha.setFloatValue(1f)
                    if (!tsk.blinking)
                        // Without blinking, alpha stays at 1 until the coroutine is cancelled.
                        awaitCancellation()
                    // Toggles visibility every 500 ms until cancelled.
                    while (true) {
                        delay(500L)
                        tsk.alpha.setFloatValue(0f)
                        delay(500L)
                        tsk.alpha.setFloatValue(1f)
                    }
                } finally {
                    // However the loop ends, alpha is left at 0.
                    tsk.alpha.setFloatValue(0f)
                }
            }
            5.toByte() -> {
                val act = receiver as JPCAddCustomOnlineGeoPDFLayerActivity
                val uri = input as Uri
                try {
                    act.viewModel.progressMessage.value = "Preparing layer..."
                    // Loading runs on the IO dispatcher, and the progress message is cleared on
                    // both the success and the exception paths.
                    val geoPDFLayer = withContext(Dispatchers.IO) {
                        act.viewModel.load(uri)
                    }
                    act.viewModel.progressMessage.value = null
                    if (geoPDFLayer != null) {
                        act.viewModel.layer = geoPDFLayer
                        act.viewModel.pagerState.let { vp ->
                            if (vp.currentPage < act.viewModel.pageCount - 1) {
                                vp.scrollToPage(vp.currentPage + 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    act.viewModel.progressMessage.value = null
                    // Any exception from loading or paging becomes a user message instead of
                    // propagating.
                    act.viewModel.errorMessage.value = e.toUserMessage(act)
                }
            }
            6.toByte() -> {
                val vm = receiver as SourceViewModel
                withContext(Dispatchers.Main) {
                    vm.showMessage(
                        input as String
                    )
                }
                // The message stays on screen for 1000 ms, then is hidden; refresh runs on the
                // caller's context, not Main.
                delay(1000L)
                withContext(Dispatchers.Main) {
                    vm.hideMessage()
                }
                vm.refresh()
            }
            7.toByte() -> {
                val node = input as KeysetCipher
                val scope = value as CoroutineScope
                try {
                    // Each pass suspends on receive until an event arrives, and the loop stops
                    // once the scope is inactive.
                    while (scope.coroutineContext.isActive) {
                        val event = node.events.receive()
                        // The fixed values 6 and 1 are converted to pixels through the node's
                        // density on every event.
                        node.handleEvent(node.state, event, node.density.toPx(6f), node.density.toPx(1f))
                    }
                } finally {
                    // The job is cleared on every exit, including cancellation.
                    node.job = null
                }
            }
            8.toByte() -> {
                val action = input as SuspendAction
                action.collect(ValueCollector(value as ScrollContext, 6))
            }
            9.toByte() -> {
                val callback = input as ClickDispatcher
                (receiver as Sample).join()
                // Dispatch happens only after the Sample has completed.
                callback.dispatch()
            }
            10.toByte() -> {
                val node = receiver as ModifierNode2
                val context = input as Context
                // Data loads on the caller's dispatcher; only the update is moved to Main.
                val cc = node.loadData(context)
                withContext(Dispatchers.Main) {
                    node.update(cc)
                }
            }
            else -> {
                val node = receiver as ContextLoader
                val context = input as Context
                val cc = node.loadData(context)
                withContext(Dispatchers.Main) {
                    node.update(cc)
                }
            }
        }
        // Every branch except kind 3 ends here with Unit.
        return Unit
    }
}
