/*
 * Holds an int bit field and a long timestamp that starts at -1, and answers every generic request
 * through dynamicMethod. The static initializer builds one default instance and registers it under
 * this class before any request can need it. dynamicMethod turns a method id into a kind, then
 * returns a constant, schema info, a new instance, a wrapper, the default instance or a parser
 * that is created once.
 */
package unnamed;

public final class CounterMessage extends LiteMessage {
    private int bitField;
    private long lastUpdateTime = -1L;

    private static final CounterMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int methodId, LiteMessage other) {
        // Kinds 0 and 2 to 6 are handled; any other kind, including 1, falls to default, where
        // throw null raises NullPointerException.
        int methodKind = PaintFactory.getMethodKind(methodId);
        switch (methodKind) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoFactory(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", ""}
                );
            case 3:
                return new CounterMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the read inside the lock sees a
                // parser set by another thread and only one is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (CounterMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    static {
        CounterMessage v = new CounterMessage();
        DEFAULT_INSTANCE = v;
        LiteMessage.registerDefaultInstance(CounterMessage.class, v);
    }
}
