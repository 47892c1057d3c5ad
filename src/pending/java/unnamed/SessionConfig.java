/*
 * Protobuf-lite message with two ByteString fields and presence bits. A static default instance is
 * created and registered with ProtoLiteMessage when the class loads. dynamicMethod answers the
 * runtime's requests for the initialization flag, message info, new instances, builders, the
 * default instance and the parser.
 */
package unnamed;

public final class SessionConfig extends ProtoLiteMessage {
    private static final SessionConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    /**
     * Bit 1 marks firstValue as set and bit 2 marks secondValue; calling both setters gives 3.
     */
    private int bitField0;
    private ByteString secondValue;
    private ByteString firstValue;
    private byte memoizedIsInitialized = 2;

    static {
        // Registered under SessionConfig.class, so the default instance exists before newBuilder
        // or dynamicMethod can use it.
        SessionConfig config = new SessionConfig();
        DEFAULT_INSTANCE = config;
        ProtoLiteMessage.registerDefaultInstance(SessionConfig.class, config);
    }

    public SessionConfig() {
        // Both fields start as ByteString.EMPTY, so they are never null.
        ByteString byteString = ByteString.EMPTY;
        this.secondValue = byteString;
        this.firstValue = byteString;
    }

    public static SessionConfigBuilder newBuilder() {
        return (SessionConfigBuilder) ((ProtoLiteMessage) DEFAULT_INSTANCE).createBuilder();
    }

    /**
     * The setters are static and take the message explicitly; each sets its presence bit before
     * storing the value.
     */
    public static void setFirstValue(SessionConfig sessionConfig, CopiedByteArrayChunk whisperMessageValue) {
        sessionConfig.bitField0 |= 1;
        sessionConfig.firstValue = whisperMessageValue;
    }

    public static void setSecondValue(SessionConfig sessionConfig, CopiedByteArrayChunk whisperMessageValue) {
        sessionConfig.bitField0 |= 2;
        sessionConfig.secondValue = whisperMessageValue;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoLiteMessage instance) {
        // BundleUtils.getCase maps the request to cases 0 to 6; any other case falls through to
        // throw null, which raises a NullPointerException.
        switch (BundleUtils.getCase(method)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Stores 0 when instance is null and 1 otherwise.
                this.memoizedIsInitialized = instance == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SessionConfig();
            case 4:
                return new SessionConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lock: the volatile PARSER is read, then rechecked under the class
                // lock, so only one ReflectionParser is installed.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SessionConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }
}
