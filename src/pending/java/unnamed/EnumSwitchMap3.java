/*
 * Builds a table with one int slot per MouseInputEventData constant, indexed by ordinal; only slot
 * 0 is set to 1 and every other slot stays 0.
 */
package unnamed;

public abstract class EnumSwitchMap3 {
    public static final int[] $SwitchMap$unnamed$MouseInputEventData;

    static {
        int[] mapping = new int[MouseInputEventData.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MouseInputEventData = mapping;
    }
}
