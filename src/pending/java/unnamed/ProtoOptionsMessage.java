/*
 * Protobuf-lite style message with an options submessage and an integer level. Builders, parsing
 * and the runtime's lookups all go through dynamicMethod, which answers a numbered request with
 * the matching object. newBuilder and parseFrom both start from DEFAULT_INSTANCE, which the static
 * block creates and registers when the class loads.
 */
package unnamed;

public final class ProtoOptionsMessage extends ProtoLiteMessage {
    private static final ProtoOptionsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private int level;
    private ProtoMessage3 options;

    public static void setOptions(ProtoOptionsMessage protoOptionsMessage, ProtoMessage3 protoMessage) {
        protoOptionsMessage.options = protoMessage;
        // Bit 1 of bitField records that options was set; setLevel leaves bitField unchanged.
        protoOptionsMessage.bitField |= 1;
    }

    public static WrapperAdapter newBuilder() {
        return (WrapperAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoOptionsMessage parseFrom(ProtoBytes data, ProtoExtensions extensions) throws ProtoParseException {
        return (ProtoOptionsMessage) ProtoLiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensions);
    }

    public static void setLevel(ProtoOptionsMessage protoOptionsMessage, int i) {
        protoOptionsMessage.level = i;
    }

    static {
        ProtoOptionsMessage protoOptionsMessage = new ProtoOptionsMessage();
        DEFAULT_INSTANCE = protoOptionsMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoOptionsMessage.class, protoOptionsMessage);
    }

    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, ProtoLiteMessage arg) {
        // Requests map as follows: 0 returns byte 1, 2 message info built from DEFAULT_INSTANCE, 3
        // a new empty message, 4 a builder over the default instance, 5 the default instance, and
        // 6 the shared parser. Any other value, 1 included, throws NullPointerException.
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
                        // Double-checked locking. The volatile field lets a second thread see the
                        // parser created by the first, and the re-read inside the lock keeps it to
                        // one instance.
                        if (messageParser == null) {
                            synchronized (ProtoOptionsMessage.class) {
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
                return new WrapperAdapter(DEFAULT_INSTANCE);
            }
            return new ProtoOptionsMessage();
        }
        Object[] objArr = {"", "", ""};
        ProtoOptionsMessage protoOptionsMessage = DEFAULT_INSTANCE;
        return new MessageInfoFactory(protoOptionsMessage, "", objArr);
    }

    public final ProtoMessage3 getOptions() {
        ProtoMessage3 protoMessage3 = this.options;
        // Never returns null: when options is unset, it returns ProtoMessage3's default instance.
        return protoMessage3 == null ? ProtoMessage3.getDefaultInstance() : protoMessage3;
    }

    public final int getLevel() {
        return this.level;
    }
}
