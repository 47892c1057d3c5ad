/*
 * Message type with a string name, a list of entries and three int settings that each default to
 * 1000. It is registered once with BuilderParent through a static default instance. The runtime
 * calls dynamicMethod with an operation code, and the ordinal from PaintFactory.ordinalOf picks
 * what comes back: a byte flag, schema info, a fresh instance, a builder, the default instance or
 * the shared parser.
 */
package unnamed;

public final class ConfigMessage4 extends BuilderParent {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    private static final ConfigMessage4 defaultInstance;
    private static volatile MessageParser parser;

    private String name;
    private ProtoList entries;
    private int intervalMs;
    private int retryDelayMs;
    private int maxDelayMs;
    /**
     * Presence bits; setName sets bit 0 (value 1).
     */
    private int bitField0;

    static {
        // The instance is built before registration, so registerDefaultInstance receives a
        // complete object.
        defaultInstance = new ConfigMessage4();
        BuilderParent.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
    }

    public ConfigMessage4() {
        this.name = "";
        this.entries = EmptyProtoList.EMPTY;
        this.intervalMs = 1000;
        this.retryDelayMs = 1000;
        this.maxDelayMs = 1000;
    }

    public static ConfigMessage4 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderParent arg1) {
        int type = PaintFactory.ordinalOf(method);
        switch (type) {
            case 0:
                return (byte) 1;
            case 2:
                // message info for the schema
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        EnumTypeRef.class,
                        "",
                        ApiCodeValidator.VALIDATOR_18,
                        "",
                        ApiCodeValidator.VALIDATOR_18,
                        "",
                        ApiCodeValidator.VALIDATOR_18
                };
                return new MessageInfoFactory(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new MessageBuilder4(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second check under the lock stops two threads from each
                // creating one.
                MessageParser p = parser;
                if (p == null) {
                    synchronized (ConfigMessage4.class) {
                        p = parser;
                        if (p == null) {
                            p = new RawParser();
                            parser = p;
                        }
                    }
                }
                return p;
            default:
                // throw null raises NullPointerException, so ordinal 1 and any unlisted ordinal
                // fail.
                throw null;
        }
    }

    public final void setName(String value) {
        // A null name throws NullPointerException before any state changes.
        value.getClass();
        this.bitField0 |= 1;
        this.name = value;
    }
}
