/*
 * Message type holding count, level and a nested ConfigMessage, with bit 0 of bitField recording
 * that config was set. dynamicMethod answers framework requests by method index. It returns an
 * initialization flag, message info, fresh instances, builders, the shared default instance and a
 * lazily made parser. The static block creates the default instance and registers it with
 * BuilderParent when the class initializes, before newBuilder or parseFrom can run. The static
 * setters write straight into the instance they are given.
 */
package unnamed;

public final class ConfigMessage3 extends BuilderParent {
    /**
     * volatile so that the double-checked creation in case 6 publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    /**
     * Bit 0 is set by setConfig; setCount leaves the bits untouched.
     */
    private int bitField;
    private int count;
    private int level;
    private ConfigMessage config;

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config;
        // Never returns null: an unset config reads as ConfigMessage's default instance.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    @Override
    public final Object dynamicMethod(int op, BuilderParent in) {
        Object[] objects;
        // ProtoMethodIndex.of maps op to a case. Index 1 and any index not listed reach default,
        // where throw null raises NullPointerException.
        switch (ProtoMethodIndex.of(op)) {
        case 0:
            return (byte) 1;
        case 2:
            objects = new Object[]{"", "", "", ""};
            return new MessageInfoFactory(DEFAULT_INSTANCE, "", objects);
        case 3:
            return new ConfigMessage3();
        case 4:
            return new ConfigBuilder(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        case 6:
            // Double-checked locking: the volatile field is read once, then read again under the
            // class lock, so only one RawParser is created and stored.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (ConfigMessage3.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new RawParser();
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        default:
            throw null;
        }
    }

    static {
        // Runs during class initialization, so DEFAULT_INSTANCE and its registration exist before
        // any static method below uses them.
        ConfigMessage3 configMessage3 = new ConfigMessage3();
        DEFAULT_INSTANCE = configMessage3;
        BuilderParent.registerDefaultInstance(ConfigMessage3.class, configMessage3);
    }

    public static void setCount(ConfigMessage3 config, int count) {
        config.count = count;
    }

    public static void setConfig(ConfigMessage3 config, ConfigMessage value) {
        config.config = value;
        config.bitField |= 1;
    }

    public static ConfigBuilder newBuilder() {
        // The builder comes from the default instance's newBuilderForType and is cast to
        // ConfigBuilder.
        return (ConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage3 parseFrom(ByteString data, ExtensionRegistry extension) throws InvalidMessageException {
        // Parses through BuilderParent, using the default instance as the prototype; bad input
        // surfaces as InvalidMessageException.
        return (ConfigMessage3) BuilderParent.parsePartialFrom(DEFAULT_INSTANCE, data, extension);
    }

    public final int getCount() {
        return count;
    }

    public final int getLevel() {
        return level;
    }
}
