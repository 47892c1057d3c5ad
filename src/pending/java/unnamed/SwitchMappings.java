package unnamed;

public abstract class SwitchMappings {
    // Maps enum ordinals to the case labels of a switch statement.
    public static final int[] $SwitchMap$unnamed$ViewState;

    static {
        int[] mapping = new int[ViewState.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ViewState = mapping;
    }
}
