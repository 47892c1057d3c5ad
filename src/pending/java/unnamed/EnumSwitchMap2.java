/*
 * Lookup table with one slot per ParserAction constant; index 1 holds 1 and every other slot holds
 * 0.
 */
package unnamed;

public abstract class EnumSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$ParserAction;

    static {
        int[] iArr = new int[ParserAction.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$ParserAction = iArr;
    }
}
