package unnamed

/**
 * Calls [handler] with [target] and the position taken from [source].
 */
internal suspend fun invokeWithPosition(
    handler: suspend (EventTarget, PackedPosition) -> Unit,
    target: EventTarget,
    source: PositionSource
) {
    // The position is wrapped in PackedPosition before the handler sees it.
    handler(target, PackedPosition(source.position))
}
