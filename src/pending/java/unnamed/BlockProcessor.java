/*
 * Places a set of measured blocks into a PlacementTarget when invoked. Mode 0 walks source's
 * vertical sizes against its vertical width and height, and any other mode walks the horizontal
 * ones. For each non-null block, the aligner computes an offset with left-to-right direction, and
 * place receives the block with that offset. invoke always returns UnitResult.INSTANCE.
 */
package unnamed;

public final class BlockProcessor extends ByteValue implements UnaryFunction {

    public final byte mode;
    public final MaxMeasureFunction source;

    public BlockProcessor(MaxMeasureFunction source, byte mode) {
        super(1);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                PlacementTarget destination = (PlacementTarget) obj;
                MaxMeasureFunction source = this.source;

                ViewportState2[] verticalSizes = source.verticalSizes;

                int verticalWidth = source.verticalWidth;
                int verticalHeight = source.verticalHeight;

                // Null entries are skipped, so the array may be only partly filled.
                for (ViewportState2 block : verticalSizes) {
                    if (block != null) {
                        // Sizes and the resulting offset are packed as (first << 32) | second.
                        long scrollPair = source.store.aligner.align(
                                ((long) block.scrollX << 32) | (block.scrollY & 0xFFFFFFFFL),
                                ((long) verticalWidth << 32) | (verticalHeight & 0xFFFFFFFFL),
                                Direction.Ltr
                        );

                        // The arithmetic shift keeps the high int's sign, and the mask followed by
                        // the cast keeps the low int. For example, packing 10 and 20 gives
                        // 42949672980, which these two expressions split back into 10 and 20.
                        PlacementTarget.place(destination, block, (int) (scrollPair >> 32), (int) (scrollPair & 0xFFFFFFFFL));
                    }
                }
                break;
            }
            default: {
                PlacementTarget destination = (PlacementTarget) obj;
                MaxMeasureFunction source = this.source;

                ViewportState2[] horizontalSizes = source.horizontalSizes;

                int horizontalWidth = source.horizontalWidth;
                int horizontalHeight = source.horizontalHeight;

                for (ViewportState2 block : horizontalSizes) {
                    if (block != null) {
                        Aligner aligner = source.store.aligner;
                        int blockWidth = block.scrollX;
                        int blockHeight = block.scrollY;

                        // Masking the second value stops a negative int from sign-extending over
                        // the first value packed in the high half.
                        long scrollPair = aligner.align(
                                ((long) blockWidth << 32) | (blockHeight & 0xFFFFFFFFL),
                                ((long) horizontalWidth << 32) | (horizontalHeight & 0xFFFFFFFFL),
                                Direction.Ltr
                        );

                        PlacementTarget.place(destination, block, (int) (scrollPair >> 32), (int) (scrollPair & 0xFFFFFFFFL));
                    }
                }
            }
        }
        return UnitResult.INSTANCE;
    }

}
