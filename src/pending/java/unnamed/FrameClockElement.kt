/*
 * Acts as a context element, under FRAME_CLOCK_KEY, that suspends a caller until a frame. The
 * constructor used picks one of three kinds. Kind 0 posts to a Choreographer, batching through a
 * UiDispatcher when they share a choreographer. Kind 1 enqueues a request on a
 * ConditionalFinisher. Kind 2 waits on a latch and then delegates to another FrameClockElement.
 * Every kind handles get, plus, minusKey and fold the same way.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FrameClockElement private constructor(
    val kind: Byte,
    val receiver: Any?,
    val state: Any?,
) : KeyedItem {

    /**
     * Kind 2 wraps another clock and pairs it with a fresh CacheEditor latch.
     */
    constructor(receiver: FrameClockElement) : this(2, receiver, CacheEditor(8))

    constructor(receiver: Choreographer, state: UiDispatcher) : this(0, receiver, state)

    /**
     * Kind 1 pairs the finisher with a fresh BundleBuilder that holds its pending requests.
     */
    constructor(receiver: ConditionalFinisher) : this(1, receiver, BundleBuilder(2))

    override val key: ItemKey
        get() = TypeSystemContextImpl.FRAME_CLOCK_KEY

    /**
     * All three branches call the same helper, so kind does not affect context removal.
     */
    override fun minusKey(key: ItemKey): ItemContext =
        when (kind) {
            0 -> ColorMatrices.minusElementKey(this, key)
            1 -> ColorMatrices.minusElementKey(this, key)
            else -> ColorMatrices.minusElementKey(this, key)
        }

    suspend fun awaitFrame(onFrame: OneArgFunction): Any? =
        when (kind) {
            0 -> {
                val dispatcher = state as UiDispatcher
                suspendCancellableCoroutine { continuation ->
                    val callback = FrameCallbackTask(continuation, this, onFrame)
                    // the dispatcher's own choreographer batches callbacks into a single posted frame callback
                    if (dispatcher.choreographer == receiver as Choreographer) {
                        // The lock guards both the callback list and the scheduled flag. Only the
                        // first waiter in a frame posts the shared frameCallback, and later
                        // waiters just join the list.
                        synchronized(dispatcher.lock) {
                            dispatcher.frameCallbacks.add(callback)
                            if (!dispatcher.frameScheduled) {
                                dispatcher.frameScheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                            }
                        }
                        // On cancellation, the handler gets the dispatcher along with this
                        // callback.
                        continuation.invokeOnCancellation(CancellationHandler(dispatcher, callback, 3))
                    } else {
                        (receiver as Choreographer).postFrameCallback(callback)
                        // A foreign choreographer gets the callback posted directly, one post per
                        // waiter.
                        continuation.invokeOnCancellation(CancellationHandler(this, callback, 4))
                    }
                }
            }
            1 -> {
                val requests = state as BundleBuilder
                suspendCancellableCoroutine { continuation ->
                    val request = PendingRequest()
                    request.continuation = continuation
                    request.callback = onFrame
                    // The handle returned by enqueue is what the cancellation handler disposes.
                    val handle = requests.enqueue(request, receiver as ConditionalFinisher)
                    continuation.invokeOnCancellation(DisposeHandler(handle, 8))
                }
            }
            else -> {
                // wait until the latch is open, then delegate to the wrapped clock
                val latch = state as CacheEditor
                var flag: Boolean
                // A quick read under the lock lets an already-open latch skip suspension entirely.
                synchronized(latch.lock) {
                    flag = latch.isOpen
                }
                if (!flag) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val opened = synchronized(latch.lock) {
                            // This check repeats under the lock because the latch may have opened
                            // after the first read. The continuation is queued only while the
                            // latch is still closed.
                            if (!latch.isOpen) (latch.waiters as ArrayList<Any?>).add(continuation)
                            latch.isOpen
                        }
                        // If the latch opened in between, the coroutine resumes at once and no
                        // waiter is left queued.
                        if (opened) {
                            continuation.resume(Unit)
                        } else {
                            continuation.invokeOnCancellation(CancellationHandler(latch, continuation, 9))
                        }
                    }
                }
                (receiver as FrameClockElement).awaitFrame(onFrame)
            }
        }

    /**
     * The operation is applied exactly once, with this element as the only item.
     */
    override fun fold(initial: Any?, operation: TwoArgFunction<Any?, Any?, Any?>): Any? =
        when (kind) {
            0 -> operation.invoke(initial, this)
            1 -> operation.invoke(initial, this)
            else -> operation.invoke(initial, this)
        }

    override fun get(key: ItemKey): KeyedItem? =
        when (kind) {
            0 -> ColorMatrices.getElement(this, key)
            1 -> ColorMatrices.getElement(this, key)
            else -> ColorMatrices.getElement(this, key)
        }

    override fun plus(context: ItemContext): ItemContext =
        when (kind) {
            0 -> ColorMatrices.plusContext(this, context)
            1 -> ColorMatrices.plusContext(this, context)
            else -> ColorMatrices.plusContext(this, context)
        }
}
