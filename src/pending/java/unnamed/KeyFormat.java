/*
 * Message holding an integer key size and a version, under field numbers 2 and 3. The static
 * initializer builds and registers a single default instance. That instance backs newBuilder,
 * parseFrom and every dynamicMethod case that needs a prototype. dynamicMethod answers requests by
 * index, including the field layout and a lazily created shared parser.
 */
package unnamed;

public final class KeyFormat extends Context2 {
    private static final KeyFormat DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    private int keySize_;
    private int version_;

    static {
        KeyFormat defaultInstance = new KeyFormat();
        DEFAULT_INSTANCE = defaultInstance;
        Context2.registerDefaultInstance(KeyFormat.class, defaultInstance);
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(KeyTemplate keyTemplate, ParseRegistry extensionRegistryLite)
            throws ProtoParseException {
        return (KeyFormat) Context2.parseMessage(DEFAULT_INSTANCE, keyTemplate, extensionRegistryLite);
    }

    public final void setKeySize(int keySize) {
        this.keySize_ = keySize;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The index is first normalized by PaintFactory.methodIndex; any index outside 0 to 6 goes
        // to CryptoHelper.throwUnsupported.
        switch (PaintFactory.methodIndex(methodToInvoke)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Field names are listed in the order keySize_, version_, matching the declaration
                // order.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class: the second check inside the lock means only
                // one DefaultParser is ever stored, and PARSER is volatile so readers see the
                // stored parser fully built.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                CryptoHelper.throwUnsupported();
                return null;
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
