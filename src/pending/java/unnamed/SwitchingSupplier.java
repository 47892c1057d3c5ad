/*
 * Supplier over an animation state holder whose behavior depends on its kind. Kind 0 returns the
 * holder's current PackedOffset value; every other kind marks the holder as not running and
 * returns the unit value.
 */
package unnamed;

public final class SwitchingSupplier implements ComposeLambda1 {
    public final byte switching_field;
    public final AnimationStateHolder this$0;

    public SwitchingSupplier(AnimationStateHolder animationState, byte kind) {
        this.switching_field = kind;
        this.this$0 = animationState;
    }

    @Override // unnamed.ComposeLambda1
    public final Object get() {
        switch (this.switching_field) {
            case 0: {
                // Returns the whole PackedOffset object, not its packed long; a different type in
                // valueState throws ClassCastException.
                PackedOffset value = (PackedOffset) this.this$0.valueState.getValue();
                long packedValue = value.packedValue;
                return value;
            }
            case 1:
                this.this$0.isRunning = false;
                return UnitValue.INSTANCE;
            default:
                this.this$0.isRunning = false;
                return UnitValue.INSTANCE;
        }
    }
}
