package unnamed

class DelayedRefreshCoroutine(
    private val typ: FlowEmitter,
    private val rootHashCode: StateList,
    private val impl: Byte,
) {

    /**
     * Collects the source flow into the list; the collection does not return.
     */
    suspend operator fun invoke() {
        // The list is filled from the flow for as long as the calling coroutine runs.
        EventFlow.collect(typ.flow, StateListCollector(rootHashCode, impl))
    }
}
