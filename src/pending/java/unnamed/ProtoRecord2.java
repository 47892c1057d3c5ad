/*
 * Holds one protobuf-lite record of strings, longs, a mode and a list of steps, with a presence
 * bit in bitField for each field that has been set. The static setters write a field and set its
 * bit. newBuilder returns a builder made from the shared default instance. dynamicMethod answers
 * the runtime's requests for the default instance, a new instance, a builder, message info or the
 * parser.
 */
package unnamed;

/**
 * Protobuf lite message.
 */
public final class ProtoRecord2 extends BuilderParent {
    private static final ProtoRecord2 defaultInstance;
    private static volatile MessageParser parser;

    /**
     * The setters set these presence bits: name 1, distance 2, title 4, description 8, address 16,
     * comment 1024, mode 2048.
     */
    private int bitField;
    private String name = "";
    private long distance;
    private String title = "";
    private String description = "";
    private String address = "";
    private String code = "";
    private long elapsed;
    private long ascent;
    private long descent;
    private int mode;
    private String label = "";
    private String comment = "";
    private ProtoList steps = ProtoArrayList.EMPTY;

    static {
        // The default instance is registered with BuilderParent during class initialization,
        // before newBuilder or dynamicMethod can use it.
        ProtoRecord2 record = new ProtoRecord2();
        defaultInstance = record;
        BuilderParent.registerDefaultInstance(ProtoRecord2.class, record);
    }

    public static void setDistance(ProtoRecord2 instance, long value) {
        instance.bitField |= 2;
        instance.distance = value;
    }

    public static void setTitle(ProtoRecord2 instance, String value) {
        // getClass throws NullPointerException on a null value before bitField changes, so passing
        // null leaves the record untouched.
        value.getClass();
        instance.bitField |= 4;
        instance.title = value;
    }

    public static void setMode(ProtoRecord2 instance, int value) {
        // Stores one less than the value passed, so setMode(r, 3) keeps 2 in mode.
        instance.mode = value - 1;
        instance.bitField |= 2048;
    }

    /**
     * Creates a new builder for this class.
     *
     * @return a new builder instance.
     */
    public static ProtoRecord2Builder newBuilder() {
        return (ProtoRecord2Builder) defaultInstance.createBuilder();
    }

    public static void setName(ProtoRecord2 instance, String value) {
        value.getClass();
        instance.bitField |= 1;
        instance.name = value;
    }

    public static void setAddress(ProtoRecord2 instance, String value) {
        instance.bitField |= 16;
        instance.address = value;
    }

    public static void setComment(ProtoRecord2 instance, String value) {
        instance.bitField |= 1024;
        instance.comment = value;
    }

    public static void setDescription(ProtoRecord2 instance, String value) {
        instance.bitField |= 8;
        instance.description = value;
    }

    /**
     * Dispatches method calls based on method type.
     */
    @Override
    public final Object dynamicMethod(int method, BuilderParent argument) {
        // methodIndex maps the runtime's method code to a case. Any index not listed reaches the
        // default branch, where throw null raises a NullPointerException.
        switch (PaintFactory.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "",
                        ProtoStep.class, "", ModeVerifier.INSTANCE};
                ProtoRecord2 msg = defaultInstance;
                return new MessageInfoFactory(msg,
                        "",
                        objs);
            }
            case 3:
                return new ProtoRecord2();
            case 4:
                return new ProtoRecord2Builder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                // Lazy init with double-checked locking. The volatile read skips the lock once the
                // parser is set, and the second read inside the lock stops two threads from
                // creating different parsers.
                MessageParser mp = parser;
                if (mp != null) return mp;
                synchronized (ProtoRecord2.class) {
                    mp = parser;
                    if (mp == null) {
                        mp = new DefaultMessageParser();
                        parser = mp;
                    }
                }
                return mp;
            }
            default:
                throw null;
        }
    }
}
