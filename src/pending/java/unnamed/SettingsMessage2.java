/*
 * Settings message whose generic operations go through dynamicMethod. A single default instance is
 * created and registered with BuilderParent when the class loads. dynamicMethod returns that
 * instance, fresh instances, a builder seeded with it, or a parser that is created once on first
 * use. The setters record which fields were set in bitField0.
 */
package unnamed;

public final class SettingsMessage2 extends BuilderParent {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    public static final int TYPE_NEW_BUILDER = 1;
    public static final int TYPE_IS_INITIALIZED = 2;
    public static final int TYPE_SET_VALUE = 3;
    public static final int TYPE_NEW_MUTABLE = 4;
    public static final int TYPE_GET_DEFAULT = 5;
    public static final int TYPE_GET_PARSER = 6;
    public static final int TYPE_GET_MEMO = 7;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name;
    private int count;
    private int level;
    private ConfigMessage configuration;
    private StatusMessage status;
    private int widthHint;
    private int heightHint;
    private int depthHint;

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        BuilderParent.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    /**
     * Defaults are an empty name and 1000 for each of the three hints.
     */
    public SettingsMessage2() {
        name = "";
        widthHint = 1000;
        heightHint = 1000;
        depthHint = 1000;
    }

    public static final int TYPE_BUILD_FLAG = 8;

    @Override
    public final Object dynamicMethod(int method, BuilderParent arg) {
        // The method code is mapped by PaintFactory.ordinalOf before dispatch; unmatched results
        // reach throw null, which raises NullPointerException.
        switch (PaintFactory.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ApiCodeValidator.VALIDATOR_18, "", ApiCodeValidator.VALIDATOR_18, "", ApiCodeValidator.VALIDATOR_18});
            case 3:
                return new SettingsMessage2();
            case TYPE_NEW_MUTABLE:
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            case TYPE_GET_DEFAULT:
                return DEFAULT_INSTANCE;
            case TYPE_GET_PARSER:
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so concurrent first calls create only one RawParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new RawParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    public final void setName(String value) {
        // Bit value 1 marks name as set; setStatus uses bit value 8.
        bitField0 |= 1;
        name = value;
    }

    public final void setStatus(StatusMessage value) {
        status = value;
        bitField0 |= 8;
    }
}
