package unnamed

/// Waits for a drag or up/cancel gesture within the specified timeout.
public suspend fun awaitDrag(timeoutMs: Long, awaiter: GestureAwaiter, offsetRef: OffsetRef): GestureResult {
    val change = awaiter.awaitWithin(timeoutMs, ChangeFilter(offsetRef, 5)) as PointerChange?
    // the packed offset must differ from the unspecified marker value
    return if (change != null && (offsetRef.packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L) {
        GestureResult.Drag
    } else {
        // Without a drag, the outcome depends only on the last change of the owner's latest event.
        val lastChange = awaiter.owner.lastEvent.changes.lastItem() as PointerChange
        if (DataUtils.isUp(lastChange)) {
            // Consuming the up keeps later handlers from treating it as a tap.
            lastChange.consume()
            GestureResult.Up
        } else {
            GestureResult.Cancel
        }
    }
}

/// Waits for a pointer change that comes at least 40 ms after the given one.
public suspend fun awaitLongPress(awaiter: GestureAwaiter, down: PointerChange): PointerChange {
    awaiter.config()
    // For example, a down at 1000 ms is only returned from once a change at 1040 ms or later
    // arrives.
    val threshold = down.uptimeMillis + 40
    var currentChange = awaiter.awaitDown() as PointerChange
    // Changes earlier than the threshold are dropped, not returned.
    while (currentChange.uptimeMillis < threshold) {
        currentChange = awaiter.awaitDown() as PointerChange
    }
    return currentChange
}
