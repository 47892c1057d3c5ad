package unnamed;

/**
 * Maps constants of {@link ValueKind} to switch case labels.
 */
public abstract class ValueKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ValueKind;

    static {
        int[] is = new int[ValueKind.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ValueKind = is;
    }
}
