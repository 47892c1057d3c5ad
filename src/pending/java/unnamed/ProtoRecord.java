/*
 * Protocol-buffer lite message holding an int version and an optional Settings submessage, with
 * the submessage's presence recorded in bit 0 of bitField0. Fields are written through static
 * setters on a given record. dispatch answers the runtime's numbered requests, returning a fresh
 * record, a builder, the shared default instance or the lazily built parser. The static block
 * creates that default instance and registers it for the class before any static method can run.
 */
package unnamed;

public final class ProtoRecord extends ProtoLiteMessage {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int version;
    private Settings settings;

    public final int getVersion() {
        return this.version;
    }

    public static void setSettings(ProtoRecord record, Settings settings) {
        record.settings = settings;
        // Only setSettings marks presence; setVersion changes the value without touching
        // bitField0.
        record.bitField0 |= 1;
    }

    public final Settings getSettings() {
        Settings current = this.settings;
        // Falls back to the Settings default instance, so callers never get null here.
        if (current == null) {
            current = Settings.getDefaultInstance();
        }

        return current;
    }

    public static Wrapper2 newBuilder() {
        ProtoLiteMessage defaultInstance = DEFAULT_INSTANCE;
        return (Wrapper2) defaultInstance.newBuilderForType();
    }

    public static ProtoRecord parseFrom(b8a data, k8a registry) throws InvalidProtocolException {
        return (ProtoRecord) parsePartialFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static void setVersion(ProtoRecord record, int version) {
        record.version = version;
    }

    @Override
    public final Object dispatch(int method, ProtoLiteMessage other) {
        // The incoming number is first mapped through BundleUtils.getType; mapped type 1 and any
        // type not listed below throw a NullPointerException.
        switch (BundleUtils.getType(method)) {
            case 0:
                return (byte) 1;

            case 1:
            default:
                throw null;

            case 2:
                Object[] objects = new Object[]{"", "", ""};
                Object defaultInstance = DEFAULT_INSTANCE;
                return new v9a(defaultInstance, "", objects);

            case 3:
                return new ProtoRecord();

            case 4:
                return new Wrapper2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking on the volatile PARSER: the unlocked read skips the lock
                // once it is set, and the re-read under the class lock keeps concurrent callers
                // from building two parsers.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            MessageParser created = new RawParser();
                            PARSER = created;
                            parser = created;
                        }
                    }
                }

                return parser;
        }
    }

    static {
        ProtoRecord instance = new ProtoRecord();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ProtoRecord.class, instance);
    }
}
