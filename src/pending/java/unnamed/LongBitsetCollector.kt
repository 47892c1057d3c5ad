/*
 * Emits every element of keys first, then each set bit of lowBits as base+bit and of highBits as
 * base+64+bit. For example, lowBits 0b101 with base 100 emits 100 and 102. A zero word is skipped.
 */
package unnamed

/**
 * Emit all set bits as absolute values.
 */
suspend fun Collector<Long>.emitAll(source: BitsetSource) {
    source.keys?.forEach { emit(it) }

    if (source.lowBits != 0L) {
        for (bit in 0..63) {
            if (source.lowBits and (1L shl bit) != 0L) {
                emit(source.base + bit)
            }
        }
    }

    if (source.highBits != 0L) {
        for (bit in 0..63) {
            if (source.highBits and (1L shl bit) != 0L) {
                emit(source.base + 64 + bit)
            }
        }
    }
}
