/*
 * Protobuf-lite message with one int field, version_, under field number 1. A shared default
 * instance is registered in the static block and backs parseFrom, which delegates to
 * BaseMessage.parsePartialFrom. dynamicMethod answers the runtime's requests by normalized code,
 * returning the default instance, new instances, field info or a lazily created parser.
 */
package unnamed;

public final class VersionMessage extends BaseMessage {
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Static initializers run in textual order, so this instance already exists when the static
     * block registers it.
     */
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    private int version_;

    static {
        BaseMessage.registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessage parseFrom(vf0 data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionMessage) BaseMessage.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes 0 to 6 each return a fixed answer. Any other code calls
        // CryptoHelper.throwUnsupported, and null is returned only if that call returns.
        switch (PaintFactory.normalizeMethod(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"version_"};
                VersionMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawInfo(defaultInstance, "", objArr);
            case 3:
                return new VersionMessage();
            case 4:
                return new PackedInfo(DEFAULT_INSTANCE, (byte) 5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // Double-checked locking: the volatile field publishes one parser, and the second
                // check inside the lock stops two threads from each creating one.
                if (messageParser == null) {
                    synchronized (VersionMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                CryptoHelper.throwUnsupported();
                return null;
        }
    }
}
