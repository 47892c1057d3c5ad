/*
 * Two-argument function whose behaviour is chosen by the kind byte, with every branch sharing one
 * Brush2 state. Kind 0 renders an alert dialog whose content function is read from the state. Kind
 * 1 measures where one rectangle overlaps another and writes that point into the state as a layer
 * origin. Any other kind renders a bordered surface with a remembered setter bound to the state.
 * Every branch returns the unit value.
 */
package unnamed;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

public final class ComposeLambda4 implements BinaryFunction {
    public final byte kind;
    public final Brush2 state;

    public ComposeLambda4(Brush2 brush2, byte b) {
        this.kind = b;
        this.state = brush2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        EmptyMarker empty = ComposerEmpty.VALUE;
        UnitValue unit = UnitValue.INSTANCE;
        Brush2 state = this.state;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int changed = (Integer) obj2;
                // The composer receives the lowest change bit and whether the low two bits differ
                // from 2; when it declines, the group is skipped to its end instead.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    // The semantics property function is created only when the slot still holds
                    // the empty marker, then reused from memory on later passes.
                    if (remembered == empty) {
                        remembered = new SwitchFunction((byte) 12);
                        composer.updateRememberedValue(remembered);
                    }
                    UnaryFunction properties = (UnaryFunction) remembered;
                    AlertDialogHost.render(SemanticsUtils.semantics(NoopModifier.INSTANCE, false, properties), (BinaryFunction) state.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                IntBounds bounds = (IntBounds) obj;
                IntBounds target = (IntBounds) obj2;
                int targetLeft = target.left;
                int targetBottom = target.bottom;
                int targetRight = target.right;
                int targetTop = target.top;
                int right = bounds.right;
                int top = bounds.top;
                int bottom = bounds.bottom;
                int left = bounds.left;
                // Pivot at the centre of the overlap, as a fraction of the target's size
                float pivotY = 1.0F;
                float pivotX;
                // A target starting at or past the bounds' right edge gives 0, one ending at or
                // before its left edge gives 1, and a zero-width target gives 0.
                if (targetLeft < right) {
                    if (targetRight <= left) {
                        pivotX = 1.0F;
                    } else if (target.width() != 0) {
                        int max = Math.max(left, targetLeft);
                        // Example: bounds 0..100 and target 50..150 give (100 + 50) / 2 = 75 by
                        // integer division, then 75 - 50 = 25, and 25 / 100 = 0.25.
                        pivotX = (float) ((Math.min(bounds.right, targetRight) + max) / 2 - targetLeft) / target.width();
                    } else {
                        pivotX = 0.0F;
                    }
                } else {
                    pivotX = 0.0F;
                }
                // The vertical rules mirror the horizontal ones: a target whose top is at or below
                // the bounds' bottom gives 0, and a zero-height target gives 0.
                if (targetTop < bottom) {
                    if (targetBottom > top) {
                        if (target.height() != 0) {
                            int max = Math.max(top, targetTop);
                            pivotY = (float) ((Math.min(bottom, targetBottom) + max) / 2 - targetTop) / target.height();
                        } else {
                            pivotY = 0.0F;
                        }
                    }
                } else {
                    pivotY = 0.0F;
                }
                // Both fractions are packed into one long before being stored in the shared state
                // as a LayerOrigin.
                long packed = FloatPacking.pack(pivotX, pivotY);
                state.setValue(new LayerOrigin(packed));
                return unit;
            }
            default: {
                UiComposer composer2 = (UiComposer) obj;
                int changed = (Integer) obj2;
                int activityState = ManageCachedDataActivity.state;
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer2.rememberedValue();
                    if (remembered == empty) {
                        // The setter bound to the state is made once and then kept in the
                        // composer's remembered slot.
                        remembered = new LambdaStateSetter(state, (byte) 20);
                        composer2.updateRememberedValue(remembered);
                    }
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) remembered, null, false, null, null, null, MapUiUtils.DEFAULT_CONTENT, composer2, 805306374, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
