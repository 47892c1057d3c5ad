package unnamed

/**
 * Yields the occupied slots of [source]: map entries for kind 0, keys for kind 1,
 * set elements for kind 2 and map values otherwise.
 */
internal suspend fun SequenceScope<Any?>.iterateMapSlots(
    kind: Byte,
    source: Any?
) {
    // Each branch casts source to the holder type it expects, so a kind that doesn't match source
    // fails with ClassCastException.
    when (kind) {
        0.toByte() -> {
            val holder = source as ScatterMapHolder
            // Kind 0 wraps each key and value in a ValueAndKey, passing 1 as its third argument.
            forEachFullSlot(holder.map.metadata) { i ->
                val map = holder.map
                yield(ValueAndKey(map.keys[i], map.values[i], 1.toByte()))
            }
        }

        1.toByte() -> {
            val holder = source as ScatterMapHolder
            val map = holder.map
            val keys = map.keys
            forEachFullSlot(map.metadata) { i ->
                yield(keys[i])
            }
        }

        2.toByte() -> {
            val holder = source as ScatterSetHolder
            val set = holder.set
            val elements = set.elements
            forEachFullSlot(set.metadata) { i ->
                yield(elements[i])
            }
        }

        else -> {
            val holder = source as MapValuesHolder
            val map = holder.map as SlotMap
            val values = map.values
            forEachFullSlot(map.metadata) { i ->
                yield(values[i])
            }
        }
    }
}

/** Calls [block] with the index of every occupied slot (FULL control byte) of a metadata array. */
private inline fun forEachFullSlot(controlWords: LongArray, block: (Int) -> Unit) {
    // The last metadata word is skipped entirely and the one before it scans only 7 bytes. With 3
    // words, groups 0 and 1 are scanned, giving slots 0..7 and 8..14.
    val lastGroup = controlWords.size - 2
    for (groupIndex in 0..lastGroup) {
        var controlWord = controlWords[groupIndex]
        val groupSize = if (groupIndex == lastGroup) 7 else 8
        for (slotIndex in 0 until groupSize) {
            // occupied/FULL control bytes are < 0x80
            if ((controlWord and 0xFF) < 0x80) {
                // Each metadata word covers 8 slots, so the slot index is group * 8 + byte
                // position. Group 2, byte 3 gives slot 19.
                block((groupIndex shl 3) + slotIndex)
            }
            // Shifting right by 8 brings the next slot's control byte into the low 8 bits.
            controlWord = controlWord shr 8
        }
    }
}
