/*
 * Holds a message with a bit field, a state number, an enabled flag, a name and an item list, read
 * through getters only. One default instance is built and registered with ProtoMessageBase when
 * the class loads, and getDefaultInstance returns that same object. dynamicMethod is the single
 * entry point through which the base class asks for new instances, a builder, schema info or the
 * default, chosen by an integer selector.
 */
package unnamed;

public final class FrameSettings extends ProtoMessageBase {
    private static final FrameSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private int stateNumber_;
    private boolean enabled_;
    private String name_;
    private ProtoList items_;

    public final boolean getEnabled() {
        return enabled_;
    }

    /**
     * Each hasBit method tests one independent bit of bitField0_; for example, a value of 5 makes
     * hasBit4 and hasBit1 true and hasBit2 false.
     */
    public final boolean hasBit4() {
        return (bitField0_ & 4) != 0;
    }

    public final boolean hasBit2() {
        return (bitField0_ & 2) != 0;
    }

    public final boolean hasBit1() {
        return (bitField0_ & 1) != 0;
    }

    /**
     * Maps the stored values 0 to 6 onto 1 to 7 (stored 3 returns 4); any other stored value
     * leaves j at 0 and falls back to 1.
     */
    public final int getStateNumber() {
        int i = stateNumber_;
        int j = 0;

        switch (i) {
            case 0:
                j = 1;
                break;
            case 1:
                j = 2;
                break;
            case 2:
                j = 3;
                break;
            case 3:
                j = 4;
                break;
            case 4:
                j = 5;
                break;
            case 5:
                j = 6;
                break;
            case 6:
                j = 7;
                break;
        }
        if (j == 0) {
            return 1;
        }
        return j;
    }

    static {
        FrameSettings settingsUiState = new FrameSettings();
        DEFAULT_INSTANCE = settingsUiState;
        ProtoMessageBase.registerDefault(FrameSettings.class, DEFAULT_INSTANCE);
    }

    public FrameSettings() {
        name_ = "";
        items_ = ProtoLists.EMPTY;
    }

    public static FrameSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        Object obj = null;
        // The selector is shifted down by one, so inputs 1 to 6 reach cases 0 to 5; every other
        // input returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", StateVerifier.verifier, "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new FrameSettings();
            case 4:
                return new FrameSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return obj;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final String getName() {
        return name_;
    }

    public final ProtoList getItemsList() {
        return items_;
    }
}
