/*
 * Maps each RoundingMode ordinal to a case number from 1 to 8 for a switch over rounding modes;
 * all eight constants get an entry, so no slot stays 0. The array is built once, when the class
 * loads.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {
    public static final int[] $SwitchMap$java$math$RoundingMode;

    static {
        final int[] enumSwitchMapping$0 = new int[RoundingMode.values().length];
        enumSwitchMapping$0[RoundingMode.CEILING.ordinal()] = 5;
        enumSwitchMapping$0[RoundingMode.FLOOR.ordinal()] = 3;
        enumSwitchMapping$0[RoundingMode.DOWN.ordinal()] = 2;
        enumSwitchMapping$0[RoundingMode.UP.ordinal()] = 4;
        enumSwitchMapping$0[RoundingMode.UNNECESSARY.ordinal()] = 1;
        enumSwitchMapping$0[RoundingMode.HALF_DOWN.ordinal()] = 6;
        enumSwitchMapping$0[RoundingMode.HALF_EVEN.ordinal()] = 8;
        enumSwitchMapping$0[RoundingMode.HALF_UP.ordinal()] = 7;
        $SwitchMap$java$math$RoundingMode = enumSwitchMapping$0;
    }
}
