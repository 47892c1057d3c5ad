/*
 * Computes a position offset: the bounds' origin, plus a rounded packed size from the clock
 * provider, plus the source's alignment offset.
 */
package unnamed;

public final class FrameTimeSource implements OffsetProvider {
    public final Aligner source;
    public final PackedSizeProvider clock;
    public long lastValue;

    public FrameTimeSource(Aligner source2, PackedSizeProvider clock2) {
        this.source = source2;
        this.clock = clock2;
        this.lastValue = 0;
    }

    @Override
    public final long calculateOffset(AnchorBounds bounds, long targetSize, LayoutDir layoutDirection, long originalSize) {
        long endSize = this.clock.getSize();
        // an unspecified packed size falls back to the last known one
        if ((endSize & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            endSize = this.lastValue;
        }
        // Remembers the size actually used so the next unspecified reading can fall back to it.
        this.lastValue = endSize;
        long alignmentOffset = this.source.align(originalSize, 0, layoutDirection);
        return OffsetMath.plus(OffsetMath.plus(bounds.getOrigin(), MapUiUtils.roundFloatPair(endSize)), alignmentOffset);
    }
}
