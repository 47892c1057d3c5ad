/*
 * A message class holding a repeated list of ProtoStats in items_. The static block creates the
 * single default instance and registers it through q8a.j. newBuilder derives builders from that
 * instance. The r method answers by ordinal with the default instance, a new instance, a builder,
 * a v9a built from the ProtoStats class, or a parser.
 */
package unnamed;

public final class PointListMessage extends q8a {
    private static final PointListMessage DEFAULT_INSTANCE;
    private static volatile r9a PARSER;
    private z8a items_ = u9a.e;

    public PointListMessage() {
    }

    static {
        PointListMessage pointListMessage = new PointListMessage();
        DEFAULT_INSTANCE = pointListMessage;
        q8a.j(PointListMessage.class,
            pointListMessage);
    }

    public static PointListBuilder newBuilder() {
        return (PointListBuilder) DEFAULT_INSTANCE.f();
    }

    /**
     * When the list's a flag is false, items_ is first replaced by c called with twice the current
     * size, for example 3 gives 6, and the value is then added to the list now stored on the
     * message.
     */
    public static void addItem(PointListMessage message, ProtoStats value) {
        z8a protobufList =
            message.items_;
        if (!((w7a) protobufList).a) {
            protobufList = protobufList.c(protobufList.size() << 1);
            message.items_ = protobufList;
        }
        protobufList.add(value);
    }

    @Override
    public final Object r(int method, q8a other) {
        switch (EnumOrdinals.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new v9a(DEFAULT_INSTANCE,
                    "", new Object[]{
                        "", ProtoStats.class});
            case 3:
                return new PointListMessage();
            case 4:
                return new PointListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking: the volatile field is
                // read once without the lock and again inside it, so concurrent first calls create
                // only one parser.
                r9a parser = PARSER;
                if (parser == null) {
                    synchronized (PointListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new p8a();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
