/*
 * Runs a suspending producer block as a ChannelFlow. Each collection runs the block against the
 * ProducerScope that ChannelFlow supplies, then insists the channel is already closed for send.
 * create rebuilds the flow around the same block with a new context, capacity and overflow policy,
 * which is how ChannelFlow fuses operators such as buffer or flowOn.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
internal class CallbackFlowBlock<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    overflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, overflow) {

    // second reference to the block, handed on to copies of this flow
    val blockCopy: suspend ProducerScope<T>.() -> Unit = block

    override suspend fun collectTo(scope: ProducerScope<T>) {
        this.block(scope)
        // the block has to leave the channel closed before it returns
        if (!scope.channel.isClosedForSend) {
            // error throws IllegalStateException, which fails the collection. A block that ends by
            // suspending in awaitClose until the channel closes never gets here.
            error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        overflow: BufferOverflow
    ): ChannelFlow<T> = CallbackFlowBlock(blockCopy, context, capacity, overflow)

    override fun toString(): String =
        "block[$block] -> ${super.toString()}"
}
