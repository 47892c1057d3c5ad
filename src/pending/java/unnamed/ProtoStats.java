/*
 * A message holding start time, end time and flags, with static setters that write a given
 * message's fields directly. dynamicMethod answers requests by index: new instances, builders, the
 * default instance and a lazily created parser. Any index without a case, including 1, throws
 * NullPointerException via throw null.
 */
package unnamed;

public final class ProtoStats extends ProtoLiteMessage {
    private static final ProtoStats DEFAULT_INSTANCE = new ProtoStats();
    private static volatile MessageParser parser;
    private long endTime;
    private long startTime;
    private int flags;

    static {
        // Runs after DEFAULT_INSTANCE is set, since static initializers run in source order, so a
        // non-null default is registered.
        ProtoLiteMessage.registerDefault(ProtoStats.class, DEFAULT_INSTANCE);
    }

    public static ProtoStatsBuilder newBuilder() {
        return (ProtoStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setEndTime(ProtoStats message, long value) {
        message.endTime = value;
    }

    public static void setFlags(ProtoStats message, int value) {
        message.flags = value;
    }

    public static void setStartTime(ProtoStats message, long value) {
        message.startTime = value;
    }

    @Override
    public final Object dynamicMethod(int n, ProtoLiteMessage protoLiteMessage) {
        switch (PaintFactory.toIndex(n)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new ProtoStats();
            }
            case 4: {
                return new ProtoStatsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser messageParser = ProtoStats.parser;
                if (messageParser == null) {
                    // Double-checked locking: the volatile field publishes a fully built parser,
                    // and the second read under the lock stops two threads each creating one.
                    synchronized (ProtoStats.class) {
                        messageParser = ProtoStats.parser;
                        if (messageParser == null) {
                            messageParser = new RawParser();
                            ProtoStats.parser = messageParser;
                        }
                    }
                    return messageParser;
                } else {
                    return messageParser;
                }
            }
            default:
        }

        throw null;
    }
}
