/*
 * Protobuf-lite style message holding a single bytes field. It uses the same dynamicMethod
 * dispatch as ProtoOptionsMessage, but its builder is a ProtoSettingsBuilder. The default
 * instance, created and registered when the class loads, backs newBuilder, parseFrom and parser.
 */
package unnamed;

public final class ProtoSettingsMessage extends ProtoLiteMessage {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    /**
     * Starts as ProtoBytes.EMPTY, so getData returns null only after setData has been given null.
     */
    private ProtoBytes data = ProtoBytes.EMPTY;

    public static void setData(ProtoSettingsMessage protoSettingsMessage, ProtoData protoData) {
        // Assigning a ProtoData to this ProtoBytes field compiles only because ProtoData is a
        // ProtoBytes type. bitField is left unchanged.
        protoSettingsMessage.data = protoData;
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoSettingsMessage parseFrom(ProtoBytes data, ProtoExtensions extensions) throws ProtoParseException {
        return (ProtoSettingsMessage) ProtoLiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensions);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        ProtoSettingsMessage protoSettingsMessage = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = protoSettingsMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoSettingsMessage.class, protoSettingsMessage);
    }

    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, ProtoLiteMessage arg) {
        // 0 returns byte 1, 2 message info from DEFAULT_INSTANCE, 3 a new message, 4 a
        // ProtoSettingsBuilder, 5 the default instance, and 6 the lazily created parser. Other
        // values, 1 included, throw NullPointerException.
        int methodToInvoke = BundleUtils.getMethodToInvoke(i);
        if (methodToInvoke == 0) {
            return (byte) 1;
        }
        if (methodToInvoke != 2) {
            if (methodToInvoke != 3) {
                if (methodToInvoke != 4) {
                    if (methodToInvoke != 5) {
                        if (methodToInvoke != 6) {
                            throw null;
                        }
                        MessageParser messageParser = PARSER;
                        // A volatile read plus a re-check under the class lock create at most one
                        // parser, even when threads race.
                        if (messageParser == null) {
                            synchronized (ProtoSettingsMessage.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new RawParser();
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoSettingsMessage();
        }
        Object[] objArr = {"", ""};
        ProtoSettingsMessage protoSettingsMessage = DEFAULT_INSTANCE;
        return new MessageInfoFactory(protoSettingsMessage, "", objArr);
    }

    /**
     * No code in this class writes bitField, so it stays 0 on messages built through these
     * setters.
     */
    public final int getBitField() {
        return this.bitField;
    }

    public final ProtoBytes getData() {
        return this.data;
    }
}
