/*
 * needsRedraw turns the first pointer's history and pan offset into Spans queued on eventChannel.
 * updateCamera feeds a span plus everything drained from that channel into the x and y velocity
 * trackers, dispatches the merged span inside runGesture and emits the packed velocity to the base
 * listener. Spans queued between calls fold into the next updateCamera.
 */
package unnamed

/**
 * Queues pointer movement as [Span]s, merges the pending ones and tracks their velocity.
 */
class TileCoverageTracker(
    mContext: TimeOwner,
    infoList: DispatchingLambda,
    capabilities: DensityFactor
) :
    BaseSyncTask(
        mContext, infoList, capabilities
    ) {

    var renderState: RenderState2? = null

    val eventChannel: FlowSource =
        ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)

    suspend fun updateCamera(owner: TimeOwner, span: Span) {

        val trackers = velocityTracker
        var merged = span
        // max holds the span's time and min its packed delta.
        val max = span.uptimeMillis
        val min = span.delta
        // The high 32 bits carry x's float bits and the low 32 bits carry y's, e.g.
        // 0x3F800000_40000000 gives x = 1.0f, y = 2.0f.
        val x = Float.fromBits((min shr 32).toInt())
        trackers.xTracker.add(x, max)
        val y = Float.fromBits((min and 0xffffffffL).toInt())
        trackers.yTracker.add(y, max)

        // Queued spans enter the trackers with their own times before being merged.
        val pending = combineFlow(eventChannel)
        if (pending != null) {
            val pendingTime = pending.uptimeMillis
            val pendingDelta = pending.delta
            trackers.xTracker.add(Float.fromBits((pendingDelta shr 32).toInt()), pendingTime)
            trackers.yTracker.add(Float.fromBits((pendingDelta and 0xffffffffL).toInt()), pendingTime)
            merged = merged.merge(pending)
        }

        runGesture {
            dispatchSpan(owner, merged)
        }

        val packed = ResourceUtils.packFloats(
            trackers.xTracker.velocityAt(Float.MAX_VALUE),
            trackers.yTracker.velocityAt(Float.MAX_VALUE)
        )

        val velocity = PackedVelocity(packed)
        super.listener.emit(velocity)
    }

    fun needsRedraw(event: PointerActionClassifier): Boolean {

        val point = CollectionUtils.firstOrNull(event.pointers) as PointerInputChange?
        var sent = false
        if (point != null) {
            val history = point.historical
            for (change in history) {
                // flipping both sign bits negates the packed x and y
                val delta = change.packedPosition xor -0x7fffffff80000000L
                // With x = 1.0f, y = 2.0f the xor yields 0xBF800000_C0000000, i.e. -1.0f and
                // -2.0f; zero-valued deltas are not queued.
                if (config.valueAt(config.unpack(delta)) != 0.0f) {
                    // sent turns true on the first accepted send and stays true.
                    sent = eventChannel.trySend(
                        Span(
                            delta,
                            change.uptimeMillis,
                            false
                        )
                    ) !is ChannelFailure || sent
                }
            }

            val delta = point.panOffset xor -0x7fffffff80000000L
            // Action kind 12 queues the offset even when it is zero and marks the span with that
            // flag.
            val forceSend = event.actionKind == 12
            if (config.valueAt(config.unpack(delta)) != 0.0f || forceSend) {
                sent = eventChannel.trySend(
                    Span(
                        delta,
                        point.uptimeMillis,
                        forceSend
                    )
                ) !is ChannelFailure || sent
            }
        }

        // Also true while the task is running, even if nothing was queued.
        return sent || running
    }

    companion object {

        /**
         * Drains the queued [Span]s and merges them into one, or returns null if none is queued.
         */
        fun combineFlow(channel: FlowSource): Span? {
            val poller = FlowSourceWrapper(channel, 1)
            var merged: Span? = null
            val iterator = ShapeListDropdown.newHwState(FlowPollContinuation(poller, null))
            while (iterator.hasNext()) {
                val next = iterator.next() as Span
                // Spans merge in arrival order, e.g. a, b, c gives (a merge b) merge c.
                merged = if (merged != null) {
                    merged.merge(next)
                } else {
                    next
                }
            }
            return merged
        }
    }
}
