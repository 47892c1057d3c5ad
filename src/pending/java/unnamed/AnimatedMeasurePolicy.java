/*
 * Layout modifier node that measures its one child and reports a layout of the same size. On the
 * first pass, or whenever the scope's g0 flag is false, it feeds the child's size and the
 * constraints to animationSpec, which returns new anchors and a target value. Those are pushed
 * into the shared stateHolder. If no one else holds the state's lock, the position snaps straight
 * to the target. If the lock is held, the target is stored as pending. onReset clears initialized,
 * so the next pass recomputes the anchors even when g0 is true.
 */
package unnamed;

public final class AnimatedMeasurePolicy extends ModifierNode2 implements ni3 {
    public boolean initialized;
    public rq4 transitionState;
    public v92 animationSpec;
    public SplitState stateHolder;

    @Override
    public final void onReset() {
        this.initialized = false;
    }

    @Override // unnamed.ni3
    public final ContentHost e(z54 measureScope, k54 measurable, long constraints) {
        final ViewportState2 placeable = measurable.r(constraints);
        if (!measureScope.g0() || !this.initialized) {
            // Width goes in the high 32 bits and height in the low 32 bits. For example, a 100 by
            // 50 child packs as (100 << 32) | 50.
            long size = (((long) placeable.scrollX) << 32) | (((long) placeable.scrollY) & 4294967295L);
            NamedValue namedValue = (NamedValue) this.animationSpec.o(new PackedSize(size), new jy0(constraints));
            SplitState state = this.stateHolder;
            AnchorSet newAnchors = (AnchorSet) namedValue.first;
            Object target = namedValue.second;
            AnchorSet currentAnchors = state.getAnchors();
            MutableLiveValue stateFlow = (MutableLiveValue) state.pendingTarget;
            // When the anchors are unchanged, the state is left alone and no lock is taken.
            if (!Objects2.equal(currentAnchors, newAnchors)) {
                ((MutableLiveValue) state.anchors).setValue(newAnchors);
                Mutex2 mutex = ((MutatorLock) state.lock).mutex;
                // tryLock fails while another holder, such as a running drag, owns the mutex. In
                // that case the target is only stored as pending.
                boolean locked = mutex.tryLock();
                if (locked) {
                    // not dragging: snap straight to the target on the new anchors
                    try {
                        DragPositionScope dragScope = (DragPositionScope) state.dragScope;
                        float position = state.getAnchors().positionOf(target);
                        // A NaN position means the target has no anchor. The drag position and
                        // pending target then stay as they are, but the current and settled values
                        // still change.
                        if (!Float.isNaN(position)) {
                            DragPositionScope.dragTo(dragScope, position);
                            stateFlow.setValue(null);
                        }
                        ((MutableLiveValue) state.currentValue).setValue(target);
                        ((MutableLiveValue) state.settledValue).setValue(target);
                    } finally {
                        // The unlock sits in finally so the mutex is released even if updating the
                        // state throws.
                        mutex.unlock(null);
                    }
                }
                if (!locked) {
                    stateFlow.setValue(target);
                }
            }
        }
        // Once a pass with g0 true has run, initialized stays true until onReset clears it.
        this.initialized = measureScope.g0() || this.initialized;
        final MeasureCallbacks placement = new MeasureCallbacks(measureScope, this, placeable, (byte) 12);
        int width = placeable.scrollX;
        int height = placeable.scrollY;
        // The reported size is the child's own size, and placement runs through the
        // MeasureCallbacks built above.
        return measureScope.P(width, height, EmptyLines.instance, placement);
    }
}
