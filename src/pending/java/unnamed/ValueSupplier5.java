/*
 * Supplies values from a SplitState: kind 0 derives a target value from the drag target, the
 * offset and the anchors, and every other kind returns the anchors.
 */
package unnamed;

public final class ValueSupplier5 implements Callback {
    public final byte kind;
    public final SplitState owner;

    public ValueSupplier5(SplitState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        SplitState owner = this.owner;
        switch (kind) {
            case 0: {
                Object value = ((MutableLiveValue) owner.dragTarget).getValue();
                // Choice order for kind 0: a non-null dragTarget wins. A NaN offset, a NaN anchor
                // position, or an offset equal to the current value's anchor position gives
                // currentValue. Otherwise the result is the anchor value closest to the offset, or
                // currentValue if there is none. For example, offset 120 with the current value
                // anchored at 100 returns closestValue(120).
                if (value == null) {
                    float offset = ((MutableFloatValue) owner.offset).getFloatValue();
                    MutableLiveValue positionState = (MutableLiveValue) owner.currentValue;
                    if (!Float.isNaN(offset)) {
                        float position = owner.getAnchors().positionOf(positionState.getValue());
                        if (!Float.isNaN(position) && offset != position) {
                            value = owner.getAnchors().closestValue(offset);
                            if (value == null) {
                                value = positionState.getValue();
                            }
                        } else {
                            value = positionState.getValue();
                        }
                    } else {
                        value = positionState.getValue();
                    }
                }
                return value;
            }
            default: {
                return owner.getAnchors();
            }
        }
    }
}
