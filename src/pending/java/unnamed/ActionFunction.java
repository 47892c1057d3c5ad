/*
 * One UnaryFunction class whose kind, fixed by the constructor used, selects among three
 * behaviours. Kind 0 draws a shape shifted and rotated, kind 1 places a measured item at a
 * horizontal offset, and kind 2 advances a DecayScroller by one frame and reports how far it
 * moved. target and extra hold the kind-specific objects, and amount is the float each behaviour
 * uses.
 */
package unnamed;

public final class ActionFunction implements UnaryFunction {

    public final byte kind;

    public final float amount;

    public final Object target;

    public final Object extra;

    public ActionFunction(DecayScroller scroller, float f, UnaryFunction callback) {
        this.kind = 2;
        this.target = scroller;
        this.amount = f;
        this.extra = callback;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ShapeSpec shape = (ShapeSpec) this.target;
                StrokeStyle style = (StrokeStyle) this.extra;
                DrawingScope scope = (DrawingScope) obj;
                scope.prepare();
                StatefulHolder h = scope.drawContext.state;
                long timestamp = h.getTimestamp();
                h.getConfigA().save();
                // Restoring in finally puts the saved state back even if drawing throws, so the
                // translate and the 45-degree rotate never carry into later drawing.
                try {
                    ProductRequest m = (ProductRequest) h.primary;
                    float f = this.amount;
                    m.translate(f, 0.0f);
                    m.rotate(45.0f, 0L);
                    ShapeDrawer.draw(scope, shape, style);
                } finally {
                    PaintFactory.restore(h, timestamp);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                MeasuredItem item = (MeasuredItem) this.target;
                OffsetState offsetState = (OffsetState) this.extra;
                PlacementArea area = (PlacementArea) obj;
                AnimatedValue animation = offsetState.animation;
                // A running animation's current value, truncated to int, overrides amount; for
                // example, 12.8 places the item at x 12. Without an animation amount is used, and
                // y is always 0.
                PlacementArea.place(area, item, animation != null ? (int) ((Number) animation.animationState.valueState.getValue()).floatValue() : (int) this.amount, 0);
                return UnitValue.INSTANCE;
            }
            default: {
                DecayScroller scroller = (DecayScroller) this.target;
                float f2 = this.amount;
                UnaryFunction callback = (UnaryFunction) this.extra;
                long longValue = (Long) obj;
                long j = scroller.lastUpdate;
                // The first frame only records its time, so its elapsed time is zero.
                if (j == Long.MIN_VALUE) {
                    scroller.lastUpdate = longValue;
                    j = longValue;
                }
                float f3 = scroller.currentValue;
                FloatVector vector = new FloatVector(f3);
                FloatVector zeroVector = DecayScroller.zeroVectorState;
                // With amount 0 the play time jumps to the full decay duration. Otherwise the
                // elapsed time is divided by amount and rounded; for example, elapsed 32 with
                // amount 2 gives 16.
                long d = f2 == 0.0f ? scroller.decayAnimationSpec.durationOf(new FloatVector(f3), zeroVector, scroller.velocity) : MathUtils.roundToLong((longValue - j) / f2);
                float floatValue = ((FloatVector) scroller.decayAnimationSpec.valueAt(d, vector, zeroVector, scroller.velocity)).value;
                scroller.velocity = (FloatVector) scroller.decayAnimationSpec.velocityAt(d, vector, zeroVector, scroller.velocity);
                scroller.lastUpdate = longValue;
                // The callback receives the old value minus the new one, the distance moved this
                // frame. currentValue and velocity are already updated for the next call.
                float delta = scroller.currentValue - floatValue;
                scroller.currentValue = floatValue;
                callback.apply(delta);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ActionFunction(MeasuredItem item, OffsetState offsetState, float f) {
        this.kind = 1;
        this.target = item;
        this.extra = offsetState;
        this.amount = f;
    }

    public ActionFunction(float f, ShapeSpec shape, StrokeStyle style) {
        this.kind = 0;
        this.amount = f;
        this.target = shape;
        this.extra = style;
    }
}
