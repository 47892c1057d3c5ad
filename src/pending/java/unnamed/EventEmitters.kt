package unnamed

/**
 * Emits a [DerivedEvent] for [event] to this sink.
 */
internal suspend fun EventSink.emitDerived(event: SinkEvent) {
    // Wraps the event, unlike emitEvent, which passes it through unchanged.
    emit(DerivedEvent(event))
}

/**
 * Emits [event] to this sink.
 */
internal suspend fun EventSink.emitEvent(event: SinkEvent) {
    // Emits the event itself without wrapping.
    emit(event)
}
