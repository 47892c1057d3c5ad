package unnamed

class CursorOffsetTracker {
    private var cachedKey: Int
    private var accumulated = 0f
    private val target: Any

    constructor(layout: TextLayoutHolder) {
        target = layout
        cachedKey = -1
    }

    constructor(cachedKey: Int, source: FloatScaleCoroutine) {
        this.cachedKey = cachedKey
        target = source
    }

    fun lineOffset(charOffset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        val layout = target as TextLayoutHolder
        // Stays false unless upstream is set and the offset is a line start or end.
        var insideSegment = false
        if (upstream) {
            val line = TextLineUtils.lineForOffset(layout.textLayout, charOffset, upstream)
            if (charOffset == layout.textLayout.getLineStart(line) || charOffset == layout.lineEnd(line)) {
                insideSegment = true
            }
        }
        // the key packs the offset with whether it sits on a line boundary and which position is asked for
        val key = (charOffset * 4) + if (primary) {
            if (insideSegment) 0 else 1
        } else {
            if (insideSegment) 2 else 3
        }
        if (cachedKey == key) return accumulated

        val offset = if (primary) {
            layout.primaryPosition(charOffset, upstream)
        } else {
            layout.secondaryPosition(charOffset, upstream)
        }

        // With cache false, a later call with the same key recomputes.
        if (cache) {
            cachedKey = key
            accumulated = offset
        }
        return offset
    }

    // adds what the source returns for the delta to the running total
    suspend fun accumulateDelta(delta: Float) {
        // The running total shares its field with the cached offset, so a later cache hit returns
        // the sum.
        accumulated += (target as FloatScaleCoroutine).invoke(delta)
    }
}
