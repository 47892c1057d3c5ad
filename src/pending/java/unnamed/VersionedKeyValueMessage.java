/*
 * Message with a version (field 1), params (field 2) and key value (field 3). A single default
 * instance is built and registered in the static block. newBuilder, parseFrom and the builder
 * request of dynamicMethod all start from that instance. dynamicMethod answers numbered requests
 * for schema info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class VersionedKeyValueMessage extends Context2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    private KeyParamsMessage params_;
    /**
     * Starts as KeyTemplate.EMPTY rather than null.
     */
    private KeyTemplate keyValue_ = KeyTemplate.EMPTY;
    public final void clearVersion(){ version_ = 0; }
    private static final VersionedKeyValueMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        VersionedKeyValueMessage keyTemplate = new VersionedKeyValueMessage();
        DEFAULT_INSTANCE = keyTemplate;
        Context2.registerDefaultInstance(VersionedKeyValueMessage.class, keyTemplate);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValueMessage parseFrom(KeyTemplate data, ExtensionLookup registry) throws InvalidMessageException {
        return (VersionedKeyValueMessage) Context2.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static VersionedKeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setKeyValue(LiteralKeyTemplate keyValue){ keyValue_ = keyValue; }

    /**
     * getClass() throws on a null argument, so params_ stays null only until the first set, and
     * getParams returns the default instance in that case.
     */
    public final void setParams(KeyParamsMessage params){ params.getClass(); params_ = params; }

    @Override
    public final Object dynamicMethod(int method) {
        switch(PaintFactory.methodOrdinal(method)) {
            case 0: return (byte)1;
            case 1: return null;
            case 2: {
                // Field names listed in field-number order, matching the constants above.
                Object[] fields = new Object[]{"version_", "params_", "keyValue_"};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new VersionedKeyValueMessage();
            case 4: return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case 5: return VersionedKeyValueMessage.DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = VersionedKeyValueMessage.PARSER;
                // Double-checked creation: the volatile read skips locking once a parser exists,
                // and the second check under the class lock keeps two threads from each creating
                // one.
                if(parser == null) {
                    synchronized(VersionedKeyValueMessage.class) {
                        parser = VersionedKeyValueMessage.PARSER;
                        if(parser == null) {
                            parser = new DefaultMessageParser();
                            VersionedKeyValueMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any ordinal other than 0 to 6 goes to throwUnsupported.
        CryptoHelper.throwUnsupported();
        return null;
    }

    public final int getVersion() { return version_; }

    public final KeyTemplate getKeyValue() { return keyValue_; }

    public final KeyParamsMessage getParams(){
        KeyParamsMessage params = params_;
        return params == null ? KeyParamsMessage.getDefaultInstance() : params;
    }
}
