/*
 * Layout coordinator for one layout modifier that also takes part in lookahead layout. When the
 * modifier's node has kind bit 512 set, measuring, intrinsics and placement go through the
 * ApproachMeasureScope in lookaheadCache; otherwise they go straight to the modifier's
 * MeasurePolicy with the wrapped coordinator. measure sets approachMeasureRequired, which
 * updateLookaheadPlacement reads to set the wrapped coordinator's useLookaheadOffset before
 * placing children. Both draw methods honour that flag, then call updateLookaheadPlacement.
 */
package unnamed;

public final class LookaheadLayoutWrapper extends LayoutWrapper {
    // Outline paint used when layout bounds are shown
    public static final TileProviderConfig debugPaint;

    static {
        // Shared by every instance and used by drawContent; stroke width 1 fits the 0.5 inset used
        // there.
        TileProviderConfig paint = ComposableLambdas.createPaint();
        paint.setColorLong(Color3.Blue);
        paint.setStrokeWidth2(1.0F);
        paint.setStyle2(1);
        debugPaint = paint;
    }

    /**
     * Created by the constructor under a lookahead root, or later by ensureLookaheadDelegate; null
     * otherwise.
     */
    public LookaheadDelegateImpl lookaheadDelegate;
    public MeasurePolicy layoutModifier;
    /**
     * Read only in the approach pass of measure, where it replaces the incoming constraints.
     */
    public Constraints lookaheadConstraints;
    /**
     * Non-null only while the modifier's node has kind bit 512, in which case the modifier is cast
     * to ApproachNode.
     */
    public ApproachMeasureScope lookaheadCache;

    public final void setLayoutModifier(MeasurePolicy value) {
        // The cache is recomputed only for an unequal modifier; an existing scope is kept and
        // given the new node, so its approachMeasureRequired carries over. The modifier is
        // assigned in every case.
        if (!value.equals(layoutModifier)) {
            if ((((ModifierNode2) value).node.kindSet & 512) != 0) {
                ApproachNode approachNode = (ApproachNode) value;
                ApproachMeasureScope scope = this.lookaheadCache;
                if (scope != null) {
                    scope.node = approachNode;
                } else {
                    scope = new ApproachMeasureScope(this, approachNode);
                }

                this.lookaheadCache = scope;
            } else {
                this.lookaheadCache = null;
            }
        }

        this.layoutModifier = value;
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLineKey alignmentLine) {
        // Alignment comes from the lines the lookahead delegate recorded, with Integer.MIN_VALUE
        // for a line it lacks; without a delegate, calculateAlignment computes it.
        LookaheadDelegate delegate = lookaheadDelegate;
        if (delegate != null) {
            AlignmentLineMap lines = delegate.alignmentLines;
            int alignment = lines.indexOf(alignmentLine);
            if (alignment < 0) {
                return Integer.MIN_VALUE;
            } else {
                return lines.values[alignment];
            }
        }
        return DateParser.calculateAlignment(this, alignmentLine);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        // The approach node answers only once the owner coordinator's lookahead delegate is ready:
        // the wrapped measurable goes in as a min-width intrinsic and the result's width is
        // returned. Before that the wrapped coordinator answers directly. The getClass() calls
        // only throw NullPointerException on null.
        ApproachMeasureScope scope = lookaheadCache;
        if (scope != null) {
            ApproachNode node = scope.node;
            IntrinsicMeasurable measurable = wrapped;
            measurable.getClass();
            LayoutWrapper coordinator = node.owner.coordinator;
            coordinator.getClass();
            LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
            delegate.getClass();
            if (delegate.isReady()) {
                DefaultIntrinsicMeasurable intrinsic = new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Width, (byte) 2);
                long constraints = ConstraintsFactory.create(0, 0, 0, height, 7);
                LayoutDir layoutDirection = scope.getLayoutDirection();
                ContentHost content = node.approachMeasure(new ApproachIntrinsicScope(scope, layoutDirection), intrinsic, constraints);
                return content.getWidth();
            } else {
                return measurable.minIntrinsicWidth(height);
            }
        } else {
            // With no approach scope, the modifier's policy computes it from this coordinator and
            // the wrapped one.
            MeasurePolicy policy = layoutModifier;
            LayoutWrapper next = wrapped;
            next.getClass();
            return policy.minIntrinsicWidth(this, next, height);
        }
    }

    @Override
    public final void drawWithColor(long position, float zIndex, GraphicsLayer2 layer) {
        // The parent's updateLookaheadPlacement sets useLookaheadOffset only during its
        // placeChildren call; then the lookahead position replaces the given one.
        if (useLookaheadOffset) {
            LookaheadDelegate delegate = this.getLookaheadDelegate();
            delegate.getClass();
            this.placeSelf(delegate.position, zIndex, null, layer);
        } else {
            this.placeSelf(position, zIndex, null, layer);
        }

        // After placing itself, places the wrapped child and decides whether it uses its lookahead
        // offset.
        this.updateLookaheadPlacement();
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        // Same path as minIntrinsicWidth, but the given width enters the constraints and the
        // result's getCount is returned.
        ApproachMeasureScope scope = this.lookaheadCache;
        if (scope != null) {
            ApproachNode node = scope.node;
            IntrinsicMeasurable measurable = this.wrapped;
            measurable.getClass();
            LayoutWrapper coordinator = node.owner.coordinator;
            coordinator.getClass();
            LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
            delegate.getClass();
            if (delegate.isReady()) {
                DefaultIntrinsicMeasurable intrinsic = new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Height, (byte) 2);
                long constraints = ConstraintsFactory.create(0, width, 0, 0, 13);
                LayoutDir layoutDirection = scope.getLayoutDirection();
                ContentHost content = node.approachMeasure(new ApproachIntrinsicScope(scope, layoutDirection), intrinsic, constraints);
                return content.getCount();
            } else {
                return measurable.maxIntrinsicHeight(width);
            }
        } else {
            MeasurePolicy policy = this.layoutModifier;
            LayoutWrapper next = this.wrapped;
            next.getClass();
            return policy.maxIntrinsicHeight(this, next, width);
        }
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        // Same as minIntrinsicWidth with a max-width intrinsic.
        ApproachMeasureScope scope = this.lookaheadCache;
        if (scope != null) {
            ApproachNode node = scope.node;
            IntrinsicMeasurable measurable = this.wrapped;
            measurable.getClass();
            LayoutWrapper coordinator = node.owner.coordinator;
            coordinator.getClass();
            LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
            delegate.getClass();
            if (delegate.isReady()) {
                DefaultIntrinsicMeasurable intrinsic = new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Width, (byte) 2);
                long constraints = ConstraintsFactory.create(0, 0, 0, height, 7);
                LayoutDir layoutDirection = scope.getLayoutDirection();
                ContentHost content = node.approachMeasure(new ApproachIntrinsicScope(scope, layoutDirection), intrinsic, constraints);
                return content.getWidth();
            } else {
                return measurable.maxIntrinsicWidth(height);
            }
        } else {
            MeasurePolicy policy = this.layoutModifier;
            LayoutWrapper next = this.wrapped;
            next.getClass();
            return policy.maxIntrinsicWidth(this, next, height);
        }
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        // Same as maxIntrinsicHeight with a min-height intrinsic.
        ApproachMeasureScope scope = this.lookaheadCache;
        if (scope != null) {
            ApproachNode node = scope.node;
            IntrinsicMeasurable measurable = this.wrapped;
            measurable.getClass();
            LayoutWrapper coordinator = node.owner.coordinator;
            coordinator.getClass();
            LookaheadDelegate delegate = coordinator.getLookaheadDelegate();
            delegate.getClass();
            if (delegate.isReady()) {
                DefaultIntrinsicMeasurable intrinsic = new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Height, (byte) 2);
                long constraints = ConstraintsFactory.create(0, width, 0, 0, 13);
                LayoutDir layoutDirection = scope.getLayoutDirection();
                ContentHost content = node.approachMeasure(new ApproachIntrinsicScope(scope, layoutDirection), intrinsic, constraints);
                return content.getCount();
            } else {
                return measurable.minIntrinsicHeight(width);
            }
        } else {
            MeasurePolicy policy = layoutModifier;
            LayoutWrapper next = wrapped;
            next.getClass();
            return policy.minIntrinsicHeight(this, next, width);
        }
    }

    @Override
    public final void ensureLookaheadDelegate() {
        // An existing delegate is kept with its recorded sizes and lines.
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new LookaheadDelegateImpl(this);
        }

    }

    @Override
    public final LookaheadDelegate getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public final ModifierNode2 getLayoutNodeRef() {
        // A modifier that is not a ModifierNode2 throws ClassCastException.
        return ((ModifierNode2) layoutModifier).node;
    }

    @Override
    public final void drawContent(Canvas2 canvas, GraphicsLayer2 layer) {
        // Content is drawn first, so the outline lies on top.
        LayoutWrapper next = wrapped;
        next.getClass();
        next.performDraw(canvas, layer);
        if (OwnerLookup.requireOwner(layoutNode).getShowLayoutBounds()) {
            LayoutWrapper child = wrapped;
            // Outline only when this wrapper's bounds differ from the wrapped layout's
            if (child != null && (!PackedOffset.sameValue(this.measuredSize, child.measuredSize) || !PackedPoint.sameValue(child.position, 0L))) {
                long size = this.measuredSize;
                // measuredSize packs width in the high 32 bits and height in the low 32; a 100×40
                // size draws from (0.5, 0.5) to (99.5, 39.5), keeping the stroke inside the
                // bounds.
                canvas.drawRect(0.5F, 0.5F, (float) ((int) (size >> 32)) - 0.5F, (float) ((int) (size & 4294967295L)) - 0.5F, debugPaint);
            }
        }

    }

    @Override
    public final ViewportState2 measure(long constraints) {
        // In the approach pass the stored lookahead constraints replace the incoming ones; if none
        // are stored, the state is reported and measure returns null without storing a result.
        boolean approach = approachMeasuring;
        PackedOffset lookaheadSize = null;
        if (approach) {
            Constraints lookahead = lookaheadConstraints;
            if (lookahead == null) {
                ErrorReporter.reportIllegalState("Lookahead constraints cannot be null in approach pass.");
                return null;
            }
            constraints = lookahead.value;
        }
        setMeasurementConstraints(constraints);
        ApproachMeasureScope scope = lookaheadCache;
        ContentHost result;
        if (scope != null) {
            ApproachNode node = scope.node;
            LookaheadDelegate delegate = scope.wrapper.lookaheadDelegate;
            delegate.getClass();
            ContentHost placeable = delegate.getMeasureResult();
            placeable.getWidth();
            placeable.getCount();
            boolean sameAsLookaheadConstraint = false;
            // Approach measuring is skipped only with no running transition (or progress at 1.0)
            // and constraints exactly equal to the lookahead constraints as packed longs.
            if (!node.transitionActive || ((Number) node.progress.get()).floatValue() == 1.0F) {
                Constraints lookahead = lookaheadConstraints;
                if (lookahead != null && constraints == lookahead.value) {
                    sameAsLookaheadConstraint = true;
                }
            }

            scope.approachMeasureRequired = !sameAsLookaheadConstraint;
            // When skipping, the wrapped coordinator also measures in its approach pass with its
            // lookahead constraints; the flag is cleared right after approachMeasure either way.
            if (!scope.approachMeasureRequired) {
                LayoutWrapper next = wrapped;
                next.getClass();
                next.approachMeasuring = true;
            }

            LayoutWrapper next = wrapped;
            next.getClass();
            result = node.approachMeasure(scope, next, constraints);
            next = wrapped;
            next.getClass();
            next.approachMeasuring = false;

            // Whether the approach result has the same size as the lookahead measurement
            boolean sizeMatches;
            int width = result.getWidth();
            ViewportState2 lookaheadMeasured = lookaheadDelegate;
            lookaheadMeasured.getClass();
            if (width == lookaheadMeasured.scrollX) {
                int height = result.getCount();
                lookaheadMeasured = lookaheadDelegate;
                lookaheadMeasured.getClass();
                sizeMatches = height == lookaheadMeasured.scrollY;
            } else {
                sizeMatches = false;
            }

            if (!scope.approachMeasureRequired) {
                ViewportState2 wrappedMeasured = wrapped;
                wrappedMeasured.getClass();
                long wrappedSize = wrappedMeasured.measuredSize;
                LayoutWrapper nextWrapper = wrapped;
                nextWrapper.getClass();
                LookaheadDelegate nextDelegate = nextWrapper.getLookaheadDelegate();
                if (nextDelegate != null) {
                    lookaheadSize = new PackedOffset(nextDelegate.getPackedSize());
                }
                // When the wrapped child kept its lookahead size but this result's size differs
                // from this coordinator's lookahead size, the result is wrapped in
                // SizedLayoutWrapper.
                if (PackedOffset.equalsBoxed(wrappedSize, lookaheadSize) && !sizeMatches) {
                    result = new SizedLayoutWrapper(result, this);
                }
            }
        } else {
            MeasurePolicy policy = layoutModifier;
            LayoutWrapper next = wrapped;
            next.getClass();
            result = policy.measure(this, next, constraints);
        }

        // Both paths store the result and call onMeasured; measure returns this coordinator.
        setMeasureResult(result);
        onMeasured();
        return this;
    }

    // Places the wrapped layout, at its lookahead position when both sizes still match the lookahead pass
    public final void updateLookaheadPlacement() {
        if (detached) {
            return;
        }
        beforePlacement();
        LayoutWrapper next = wrapped;
        next.getClass();
        ApproachMeasureScope scope = lookaheadCache;
        if (scope != null) {
            ApproachNode node = scope.node;
            // A scope without a lookahead delegate throws here.
            lookaheadDelegate.getClass();
            boolean placeWithLookahead;
            // True only with no running transition, no approach measurement, and both this and the
            // wrapped coordinator at their lookahead sizes; own 100×40 matching but child 80×40
            // against a lookahead 90×40 gives false.
            if ((!node.transitionActive || ((Number) node.progress.get()).floatValue() == 1.0F) && !scope.approachMeasureRequired) {
                long size = this.measuredSize;
                LookaheadDelegate delegate = lookaheadDelegate;
                PackedOffset nextLookaheadSize = null;
                PackedOffset ownLookaheadSize;
                if (delegate != null) {
                    ownLookaheadSize = new PackedOffset(delegate.getPackedSize());
                } else {
                    ownLookaheadSize = null;
                }

                if (PackedOffset.equalsBoxed(size, ownLookaheadSize)) {
                    long nextSize = next.measuredSize;
                    LookaheadDelegate nextDelegate = next.getLookaheadDelegate();
                    if (nextDelegate != null) {
                        nextLookaheadSize = new PackedOffset(nextDelegate.getPackedSize());
                    }

                    placeWithLookahead = PackedOffset.equalsBoxed(nextSize, nextLookaheadSize);
                } else {
                    placeWithLookahead = false;
                }
            } else {
                placeWithLookahead = false;
            }

            next.useLookaheadOffset = placeWithLookahead;
        }

        boolean placed = next.placedFlag;
        // The wrapped coordinator borrows this placedFlag only for placeChildren, then gets its
        // own back and has useLookaheadOffset cleared.
        next.placedFlag = this.placedFlag;
        getMeasureResult().placeChildren();
        next.placedFlag = placed;
        next.useLookaheadOffset = false;
    }

    public LookaheadLayoutWrapper(Applier node, MeasurePolicy layoutModifier) {
        super(node);
        this.layoutModifier = layoutModifier;
        // The approach scope uses the same bit-512 test as setLayoutModifier.
        this.lookaheadDelegate = node.lookaheadRoot != null ? new LookaheadDelegateImpl(this) : null;
        this.lookaheadCache = (((ModifierNode2) layoutModifier).node.kindSet & 512) != 0
                ? new ApproachMeasureScope(this, (ApproachNode) layoutModifier)
                : null;
    }

    @Override
    public final void draw(long offset, float zIndex, LayerBlock layerBlock) {
        // Same as drawWithColor, passing a layer block instead of a graphics layer.
        if (useLookaheadOffset) {
            LookaheadDelegate delegate = getLookaheadDelegate();
            delegate.getClass();
            this.placeSelf(delegate.position, zIndex, layerBlock, null);
        } else {
            this.placeSelf(offset, zIndex, layerBlock, null);
        }

        this.updateLookaheadPlacement();
    }
}
