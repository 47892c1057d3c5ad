/*
 * Lite protobuf message holding a single int value. Its default instance is registered with
 * LiteMessage when the class loads. dynamicMethod maps a method ordinal to one of these: an
 * initialization byte, message info, a fresh instance, a builder over the default instance, the
 * default instance itself, or a parser that is created once.
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessage {
    /**
     * Volatile so that the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

    private int value;

    static {
        LiteMessage.register(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    public static ProtoBuilder3 newBuilder() {
        return (ProtoBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field directly on the given message, so it also changes a shared instance such as
     * the default one if that is passed.
     */
    public static void setValue(final ProtoMessage3 message, final int value) {
        message.value = value;
    }

    @Override
    public final Object dynamicMethod(final int method, final LiteMessage other) {
        // Ordinal 1 and any ordinal above 6 reach throw null, which raises NullPointerException.
        switch (PaintFactory.methodOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", new Object[] {""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = PARSER;
                // The unlocked read skips locking once a parser exists. The second read inside the
                // lock stops two threads from both creating a RawParser.
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new RawParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final int getValue() {
        return value;
    }
}
