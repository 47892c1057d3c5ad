/*
 * Clips drawing to a shape taken from a graphics-layer block, and sizes itself exactly to its
 * single child. draw either reuses the owner's cached shape and clip flag, or reruns block against
 * one scope object kept in FileExporter2.sharedScope. It applies the shape only when clipping is
 * enabled. measure measures the child with the incoming constraints and places it through an
 * ActionCallback.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends ModifierNode2 implements MeasurePolicy, LayoutListener {
    public Function block;

    public BlockGraphicsLayerModifier(Function block) {
        this.block = block;
    }

    @Override
    public final void draw(PropertyBuilder receiver) {
        LayerOwner owner = FileExporter2.requireCoordinator(this, 2);
        Shape shape;
        boolean clipEnabled;
        // Without a cached layer the block is rerun on every draw, so shape and clip come from the
        // scope rather than from the owner.
        if (!owner.usesCachedLayer) {
            GraphicsLayerImpl existingScope = FileExporter2.sharedScope;
            // The shared scope is created on first use and is reset, not reallocated, on later
            // draws.
            if (existingScope == null) {
                FileExporter2.sharedScope = new GraphicsLayerImpl();
            } else {
                existingScope.reset();
            }

            GraphicsLayerImpl scope = FileExporter2.sharedScope;
            scope.density = owner.density.value;
            scope.layerSize = StreamUtils.packSize(owner.size);
            Result3 snapshot = ResourceUtils.currentSnapshot();
            Function observer;
            if (snapshot != null) {
                observer = snapshot.readObserver();
            } else {
                observer = null;
            }

            // The block runs with the current snapshot made current, and the finally block
            // restores the previous one even if the block throws.
            Result3 previous = ResourceUtils.makeCurrent(snapshot);

            try {
                this.block.invoke(scope);
            } finally {
                ResourceUtils.restoreCurrent(snapshot, previous, observer);
            }

            shape = scope.shape;
            clipEnabled = scope.clipEnabled;
        } else {
            shape = owner.shape;
            clipEnabled = owner.clip;
        }

        // With clipping off the shape is ignored and receiver is left unchanged.
        if (!clipEnabled) {
            return;
        }
        PropertyDefs.applyShape(receiver, shape);
    }

    @Override
    public final boolean isMeasureDependent() {
        return false;
    }

    @Override
    public final ContentHost measure(MeasureScope scope, Measurable measurable, long constraints) {
        ViewportState2 placeable = measurable.measure(constraints);
        int width = placeable.scrollX;
        int height = placeable.scrollY;
        ActionCallback placement = new ActionCallback(placeable, this, (byte) 11);
        return scope.layout(width, height, EmptyLineMap.INSTANCE, placement);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ')';
    }
}
