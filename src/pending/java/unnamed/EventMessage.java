/*
 * Message class that answers a fixed set of requests through dynamicMethod, chosen by the ordinal
 * PaintFactory.ordinalOf returns for the method code. Ordinal 0 returns byte 1, 2 builds a
 * MessageInfoFactory over the default instance, 3 returns a new empty message, 4 returns a
 * DefaultInstance wrapper, 5 returns the shared default instance, and 6 returns a parser that is
 * created once and then cached. The static block creates the default instance and registers it
 * with BuilderParent when the class loads, before any of these requests can run.
 */
package unnamed;

public final class EventMessage extends BuilderParent {
    private int flags;
    private int version;
    /**
     * payload starts as ByteString.EMPTY, so it is never null until it is assigned.
     */
    private ByteString payload = ByteString.EMPTY;
    private long timestamp;

    @Override
    public final Object dynamicMethod(int method, BuilderParent other) {
        MessageParser parser;

        switch (PaintFactory.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", EventTypeVerifier.INSTANCE, "", ""};
                return new MessageInfoFactory(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            case 3:
                return new EventMessage();
            case 4:
                return new DefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser created inside the lock
                // is fully visible to other threads, and the check repeated under the lock means
                // at most one parser is ever created.
                parser = PARSER;
                if (parser == null) {

                    synchronized (EventMessage.class) {
                        parser = EventMessage.PARSER;
                        if (parser == null) {

                            parser = new RawParser();
                            EventMessage.PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // Any other ordinal, 1 included, ends in a NullPointerException.
                throw null;
        }
    }

    static {
        EventMessage instance = new EventMessage();
        DEFAULT_INSTANCE = instance;
        BuilderParent.registerDefaultInstance(EventMessage.class, instance);
    }

    private static final EventMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
}
