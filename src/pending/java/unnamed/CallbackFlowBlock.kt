package unnamed

/**
 * Flow that runs a callback-registering block and requires the block to close its channel before
 * returning.
 */
internal class CallbackFlowBlock<T>(
    val block: suspend ChannelProducer<T>.() -> Unit,
    context: MapCacheRecord,
    capacity: Int,
    overflow: OverflowPolicy
) : ChannelFlowBase<T>(context, capacity, overflow) {

    // second reference to the block, handed on to copies of this flow
    val blockCopy: suspend ChannelProducer<T>.() -> Unit = block

    override suspend fun collectTo(scope: ChannelProducer<T>) {
        this.block(scope)
        // the block has to leave the channel closed before it returns
        if (!scope.channel.isClosedForSend) {
            error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    override fun create(
        context: MapCacheRecord,
        capacity: Int,
        overflow: OverflowPolicy
    ): ChannelFlowBase<T> = CallbackFlowBlock(blockCopy, context, capacity, overflow)

    override fun toString(): String =
        "block[$block] -> ${super.toString()}"
}
