package unnamed

/// Packages the offset into an `OffsetEvent` and runs it in a new scope when a holder is present.
public suspend fun forwardOffset(channel: PressScope, offsetHolder: OffsetHolderB?, value: FunctionCallback, offset: PackedOffset) {
    if (offsetHolder != null) {
        // Only the packed long is carried, not the PackedOffset wrapper.
        val event = OffsetEvent(2, offset.packedValue, null, channel, value, offsetHolder)
        ScopeUtils.runScoped(event)
    }
}
