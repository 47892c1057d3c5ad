/*
 * Sizes and draws a Painter as a layout modifier. scaleConstraints fits the painter's intrinsic
 * size into the incoming constraints, scales it through contentScale via scaleSize, and narrows
 * the constraints to the result. measure and the four intrinsic queries all go through it. draw
 * applies scaleSize to the drawing size, offsets the canvas to the position chosen by alignment,
 * and draws the painter with alpha. It then removes the offset and draws the wrapped content.
 */
package unnamed;

public final class PainterModifierNode extends ModifierNode2 implements DrawNode, MeasurePolicy {
    public Painter painter;

    public InteractionSource alignment;
    public Lists contentScale;
    public float alpha;

    // 9205357640488583168L is the packed value of an unspecified size.
    @Override
    public final int minIntrinsicWidth(MeasureScope scope, Measurable measurable, int height) {
        // With a known intrinsic size, the result is the larger of the minimum width
        // scaleConstraints allows for this height and the child's own minimum width. Otherwise the
        // child decides alone.
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            long constraints = this.scaleConstraints(ConstraintBuilder.create(0, 0, 0, height, 7));
            int width = measurable.minIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(constraints), width);
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final MeasureResult measure(LayoutScope scope, Measurable measurable, long constraints) {
        // The child is measured against the narrowed constraints, and the layout takes the child's
        // size unchanged.
        ViewportState2 placeable = measurable.measure(this.scaleConstraints(constraints));
        int width = placeable.width;
        int height = placeable.height;
        PlacementLambda placement = new PlacementLambda(placeable, (byte) 5);
        return scope.layout(width, height, EmptyMap.EMPTY, placement);
    }

    public final long scaleSize(long dstSize) {
        // An empty destination size gives 0. An intrinsic dimension that is infinite or NaN is
        // replaced by the destination's. The result falls back to dstSize when the intrinsic size
        // is unspecified or when either scale component is infinite or NaN.
        if (SizeUtils.isEmpty(dstSize)) {
            return 0L;
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        if (intrinsicSize != 9205357640488583168L) {
            float intrinsicWidth = SizeUtils.width(intrinsicSize);
            float srcWidth = Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth) ? SizeUtils.width(dstSize) : intrinsicWidth;
            float intrinsicHeight = SizeUtils.height(intrinsicSize);
            long srcSize = FontFileLoader.sizeOf(srcWidth, Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight) ? SizeUtils.height(dstSize) : intrinsicHeight);
            long scaleFactor = this.contentScale.scaleFactor(srcSize, dstSize);
            // scaleFactor packs two floats: the X factor in the high 32 bits and the Y factor in
            // the low 32 bits.
            float scaleX = Float.intBitsToFloat((int) (scaleFactor >> 32));
            if (!Float.isInfinite(scaleX) && !Float.isNaN(scaleX)) {
                float scaleY = Float.intBitsToFloat((int) (0xffffffffL & scaleFactor));
                if (!Float.isInfinite(scaleY) && !Float.isNaN(scaleY)) {
                    return ComposeNodeHelper.scale(srcSize, scaleFactor);
                }
            }
        }

        return dstSize;
    }

    public final long scaleConstraints(long constraints) {
        boolean hasFixedWidth = Constraints.hasFixedWidth(constraints);
        boolean hasFixedHeight = Constraints.hasFixedHeight(constraints);
        // Constraints fixed in both directions are returned unchanged.
        if (!hasFixedWidth || !hasFixedHeight) {
            Painter p = this.painter;
            boolean bounded = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);

            long intrinsicSize = p.getIntrinsicSize();
            if (intrinsicSize != 9205357640488583168L) {
                float width;
                float height;
                // Bounded constraints with one fixed side start from the maximum width and height.
                // Otherwise each intrinsic dimension is clamped between that dimension's min and
                // max, and an infinite or NaN one falls back to the minimum.
                if (bounded && (hasFixedWidth || hasFixedHeight)) {
                    width = Constraints.maxWidth(constraints);
                    height = Constraints.maxHeight(constraints);
                } else {
                    float iw = SizeUtils.width(intrinsicSize);
                    float ih = SizeUtils.height(intrinsicSize);
                    if (!Float.isInfinite(iw) && !Float.isNaN(iw)) {
                        CoroutineDispatcherBase unspecified = UnspecifiedSize.UNSPECIFIED;
                        width = MathClamp.clamp(iw, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
                    } else {
                        width = Constraints.minWidth(constraints);
                    }

                    if (!Float.isInfinite(ih) && !Float.isNaN(ih)) {
                        CoroutineDispatcherBase unspecified = UnspecifiedSize.UNSPECIFIED;
                        height = MathClamp.clamp(ih, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
                    } else {
                        height = Constraints.minHeight(constraints);
                    }
                }

                // The scaled size is rounded to whole pixels, passed through constrainWidth and
                // constrainHeight against the incoming constraints, and copied into them.
                long scaledSize = this.scaleSize(FontFileLoader.sizeOf(width, height));
                float scaledWidth = SizeUtils.width(scaledSize);
                float scaledHeight = SizeUtils.height(scaledSize);
                return Constraints.copy(constraints, ConstraintBuilder.constrainWidth(constraints, MathUtils.roundToInt(scaledWidth)), 0, ConstraintBuilder.constrainHeight(constraints, MathUtils.roundToInt(scaledHeight)), 0, 10);
            }

            // Without an intrinsic size, bounded constraints are widened to their maximums only
            // when the painter's state reports a size; every other case returns the input.
            if (bounded && ((SizeState) p.stateHolder.state.getValue()).getSize() != null) {
                return Constraints.copy(constraints, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints), 0, 10);
            }
        }

        return constraints;
    }

    @Override
    public final int maxIntrinsicWidth(MeasureScope scope, Measurable measurable, int height) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            long constraints = this.scaleConstraints(ConstraintBuilder.create(0, 0, 0, height, 7));
            int width = measurable.maxIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(constraints), width);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope scope, Measurable measurable, int width) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            // Follows the same rule as the width queries with the roles swapped: constraints are
            // built from the given width, and the scaled minimum height is compared with the
            // child's.
            long constraints = this.scaleConstraints(ConstraintBuilder.create(0, width, 0, 0, 13));
            int height = measurable.minIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(constraints), height);
        }
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope scope, Measurable measurable, int width) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            long constraints = this.scaleConstraints(ConstraintBuilder.create(0, width, 0, 0, 13));
            int height = measurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(constraints), height);
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final void draw(DrawScope scope) {
        DrawInfo drawInfo = scope.drawInfo;
        long scaledSize = this.scaleSize(drawInfo.getSize());
        InteractionSource alignment = this.alignment;
        CoroutineDispatcherBase unspecified = UnspecifiedSize.UNSPECIFIED;
        // Packs the rounded width into the high 32 bits and the rounded height into the low 32
        // bits. Masking the low half keeps a negative height from overwriting the width bits.
        long intSize = (long) MathUtils.roundToInt(SizeUtils.width(scaledSize)) << 32 | MathUtils.roundToInt(SizeUtils.height(scaledSize)) & 0xffffffffL;
        long size = drawInfo.getSize();
        long alignedPos = alignment.align(intSize, (long) MathUtils.roundToInt(SizeUtils.width(size)) << 32 | MathUtils.roundToInt(SizeUtils.height(size)) & 0xffffffffL, scope.getLayoutDirection());
        // The aligned position comes back packed the same way, with x in the high half and y in
        // the low half.
        float xOffset = (int) (alignedPos >> 32);
        float yOffset = (int) (alignedPos & 0xffffffffL);
        ((ProductRequest) drawInfo.context.transform).scaleBy(xOffset, yOffset);

        // The finally block applies the negated offsets, so the transform is restored even if
        // painter.draw throws, and drawContent then runs without the offset.
        try {
            this.painter.draw(scope, scaledSize, this.alpha, null);
        } finally {
            ((ProductRequest) drawInfo.context.transform).scaleBy(-xOffset, -yOffset);
        }

        scope.drawContent();
    }
}
