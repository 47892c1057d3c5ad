package unnamed

class DelayedCallbackCoroutine (
    private val callDelay: Long,
    private val source: CallbackSource
) {
    /**
     * Waits for [callDelay] in two steps, then passes it to the source's callback if one is set.
     */
    suspend operator fun invoke() {
        // The two delays sum to callDelay; values below 8 give a negative first delay.
        DelayUtils.delay(callDelay - 8)

        DelayUtils.delay(8)

        // Without a callback the event is dropped.
        val callback = source.callback ?: return

        callback.send(EventWrapper(DelayEvent(callDelay)))
    }
}
