/*
 * Message with an optional display mode and duration, whose presence is tracked by bits in
 * bitField0. The static setters write a value and mark it present; hasDisplayMode and hasDuration
 * test the bits, and the getters return 0 for unset fields. dispatch maps GeneratedMessage method
 * codes to the default instance, a fresh instance, a builder or schema info.
 */
package unnamed;

public final class DisplayModeParams extends GeneratedMessage {
    private static final DisplayModeParams DEFAULT_INSTANCE;
    /**
     * Bit 1 means displayMode_ was set; bit 2 means duration_ was set.
     */
    private int bitField0;
    private int displayMode_;
    private long duration_;

    static {
        DisplayModeParams displayModeParams = new DisplayModeParams();
        DEFAULT_INSTANCE = displayModeParams;
        // Registers the default instance before newBuilder or dispatch can hand it out.
        GeneratedMessage.registerDefault(DisplayModeParams.class, displayModeParams);
    }

    public static void setDisplayMode(DisplayModeParams displayModeParams, int displayMode) {
        displayModeParams.bitField0 |= 1;
        displayModeParams.displayMode_ = displayMode;
    }

    public static void setDuration(DisplayModeParams displayModeParams, long duration) {
        displayModeParams.bitField0 |= 2;
        displayModeParams.duration_ = duration;
    }

    public static DisplayModeParamsBuilder newBuilder() {
        return (DisplayModeParamsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // unnamed.GeneratedMessage
    public final Object dispatch(int method) {
        // Code is method - 1: method 1 gives the byte 1, 3 the message info, 4 a new instance, 5 a
        // builder, 6 the default instance, and any other method null.
        int code = method - 1;
        if (code != 0) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        return null;
                    }
                    return new DisplayModeParamsBuilder(DEFAULT_INSTANCE);
                }
                return new DisplayModeParams();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public final int getDisplayMode() {
        return this.displayMode_;
    }

    public final long getDuration() {
        return this.duration_;
    }

    public final boolean hasDisplayMode() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasDuration() {
        return (this.bitField0 & 2) != 0;
    }
}
