/*
 * Builds a lookup array sized to the number of StateType constants. Ordinals 0, 1 and 2 get the
 * case numbers 1, 2 and 3, and any later ordinals stay 0.
 */
package unnamed;

public abstract class StateTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StateType;

    static {
        int[] iArr = new int[StateType.values().length];
        // constants missing at runtime are skipped
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StateType = iArr;
    }
}
