/*
 * Lite message type whose single default instance is built and registered when the class loads.
 * dynamicMethod answers framework requests by number, returning a marker byte, schema info, a
 * fresh instance, a wrapper around the default instance, or the default instance itself.
 */
package unnamed;

public final class ProtoMessage5 extends LiteMessageBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int bitField;
    private String label;
    private ProtoList entries;
    private int count;

    public ProtoMessage5() {
        super();
        this.entries = ProtoArrayList.EMPTY_LIST;
        this.label = "";
    }


    @Override
    public final Object dynamicMethod(int i) {
        byte b = 1;
        // Cases are keyed on i - 1, so i = 4 reaches case 3 and builds a new message, and i = 6
        // returns the default. i = 2, or any value outside 1 to 6, falls to the default branch.
        switch (i - b) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                SchemaInfo info = new SchemaInfo(DEFAULT_INSTANCE, "", objects);
                return info;
            case 3:
                ProtoMessage5 protoMessage5 = new ProtoMessage5();
                return protoMessage5;
            case 4:
                SimpleWrapper simpleWrapper = new SimpleWrapper(DEFAULT_INSTANCE);
                return simpleWrapper;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // throw null raises a NullPointerException for unsupported requests.
                throw null;
        }
    }

    static {
        // The instance must exist before registration, because registerDefault receives it
        // directly.
        DEFAULT_INSTANCE = new ProtoMessage5();
        LiteMessageBase.registerDefault(ProtoMessage5.class, DEFAULT_INSTANCE);
    }
}
