package unnamed

internal class FlowPollContinuation(private val source: ValueSupplier, private val collector: Collector<Any?>) {
    suspend fun invokeSuspend() {
        // Emits values until the source returns null
        while (true) {
            // A null from poll ends the loop, so a null value can never be emitted.
            val next = source.poll() ?: break
            collector.emit(next)
        }
    }
}
