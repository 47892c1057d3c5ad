/*
 * Message type whose behavior is routed through dynamicMethod, keyed by the code that
 * PaintFactory.toOperation returns. The static initializer creates DEFAULT_INSTANCE and registers
 * it with BuilderParent, and several operations return it or build on it.
 */
package unnamed;

public final class ProtoMessage extends BuilderParent {

    private SubMessage first;
    private SubMessage second;
    private SubMessage third;
    private ProtoList items;
    private int flags;
    private int tag;
    private int count;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    public static final int OP_1 = 1;
    public static final int OP_2 = 2;
    public static final int OP_3 = 3;
    public static final int OP_4 = 4;
    public static final int OP_5 = 5;
    public static final int OP_6 = 6;

    @Override
    public final Object dynamicMethod(int op, BuilderParent arg1) {
        int opNum = PaintFactory.toOperation(op);
        // Code 0 returns the byte 1, 2 message info built on the default instance, 3 a new
        // message, 4 a StatefulWrapper2 around the default, 5 the default itself, and 6 the shared
        // parser.
        switch (opNum) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", SubMessage.class, ""};
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new StatefulWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (opNum != 6) {
                    // Any other code, 1 included, ends here, and throw null throws
                    // NullPointerException.
                    throw null;
                }

                MessageParser parser;
                // This is double-checked locking. The volatile field lets the unlocked read see a
                // fully built parser, and the second check under the class lock stops two threads
                // from both creating one.
                if ((parser = ProtoMessage.parser) == null) {
                    synchronized (ProtoMessage.class) {
                        if ((parser = ProtoMessage.parser) == null) {
                            parser = new RawParser();
                            ProtoMessage.parser = parser;
                        }
                    }
                }
                return parser;

        }
    }

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        BuilderParent.registerDefaultInstance(ProtoMessage.class, instance);
    }

    public ProtoMessage() {
        super();
        // items starts as the shared EmptyProtoList.EMPTY.
        this.items = EmptyProtoList.EMPTY;
    }
}
