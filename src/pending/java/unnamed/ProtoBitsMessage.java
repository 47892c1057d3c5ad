/*
 * Message type with one int field, bits, whose generic operations are served by dynamicMethod.
 * dynamicMethod maps the method code through PaintFactory.toOrdinal and returns the initialization
 * flag, message info, a new instance, a builder, the default instance or the parser. The static
 * block registers the default instance.
 */
package unnamed;

public final class ProtoBitsMessage extends BuilderParent {
    private static volatile MessageParser PARSER;
    private static final ProtoBitsMessage DEFAULT_INSTANCE = new ProtoBitsMessage();
    private int bits;

    static {
        BuilderParent.registerDefaultInstance(ProtoBitsMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoBitsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoBitsMessage parseFrom(ByteString input, ExtensionRegistryRef registry) throws ProtoFormatException {
        return (ProtoBitsMessage) BuilderParent.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    @Override
    public final Object dynamicMethod(int method, BuilderParent argument) {
        int ordinal = PaintFactory.toOrdinal(method);
        switch (ordinal) {
        case 0:
            // Ordinal 0 always answers 1, so this message always counts as initialized.
            return (byte) 1;
        case 2:
            Object[] objects = new Object[]{""};
            return new MessageInfoFactory(DEFAULT_INSTANCE, "", objects);
        case 3:
            return new ProtoBitsMessage();
        case 4:
            return new DefaultInstance(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        case 6:
            // Double-checked creation: the volatile read skips the lock once PARSER is set. The
            // second read inside the lock keeps two threads from each creating a parser.
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (ProtoBitsMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new RawParser();
                        PARSER = parser;
                    }
                }
            }

            return parser;
        default:
            // Any other ordinal, including 1, ends in a NullPointerException from throw null.
            throw null;
        }
    }

    public final int getBits() {
        return this.bits;
    }
}
