package unnamed

// Moves the fragment's offset target by x and y, packed into one long value.
suspend fun coordinateSuspendLambda(tcf: TileCacheFragment, x: Float, y: Float) {
    // Float bits are packed x in the high 32 bits and y in the low 32; masking y keeps its sign
    // bit from filling the high half.
    val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    OffsetMoves.moveBy(tcf.offsetTarget, offset)
}
