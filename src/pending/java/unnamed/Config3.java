/*
 * Holds a protobuf-lite style message with two small int fields, kind and mode, plus a presence
 * bit field. A shared default instance is created and registered in the static initializer.
 * dynamicMethod dispatches on an ordinal to return a byte constant, schema info, a new instance, a
 * builder, the default instance or a lazily created parser. The setters translate incoming codes
 * to stored values and mark the field as present.
 */
package unnamed;

final public class Config3 extends ProtoLiteMessage {
    private static final Config3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: bit 1 is set by setKind, bit 0x2 by setMode.
     */
    private int bitField;
    private int kind;
    private int mode;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    public static Config3Builder newBuilder() {
        return (Config3Builder)DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoLiteMessage arg) {
        // Any ordinal other than those listed falls through to throw null, which raises a
        // NullPointerException.
        switch (BundleUtils.ordinalOf(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {"", "", ApiCodeValidator.VALIDATOR_12, "", ApiCodeValidator.VALIDATOR_11};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new Config3();
            }
            case 4: {
                return new Config3Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy creation; PARSER is volatile so other threads see the fully
                // built parser.
                if (PARSER == null) {
                    synchronized (Config3.class) {
                        if (PARSER == null) {
                            PARSER = new RawParser();
                        }
                    }
                }
                return PARSER;
            }
        }
        throw null;
    }

    public final void setMode(final int n) {
        int mode = 0;
        // Code mapping: 1 to 0, 2 to 1, 3 to 2, 4 to 4; any other code throws NullPointerException
        // before the field or its bit changes. For example, setMode(3) stores 2 and sets bit 0x2.
        switch (n) {
            default: {
                throw null;
            }
            case 1: {
                mode = 0;
                break;
            }
            case 3: {
                mode = 2;
                break;
            }
            case 4: {
                mode = 4;
                break;
            }
            case 2: {
                mode = 1;
                break;
            }
        }
        this.mode = mode;
        this.bitField |= 0x2;
    }

    public final void setKind(final int n) {
        int kind = 0;
        // Code mapping: 1 to 0, 2 to 1, 3 to 2; other codes throw before anything is stored.
        switch (n) {
            default: {
                throw null;
            }
            case 1: {
                kind = 0;
                break;
            }
            case 3: {
                kind = 2;
                break;
            }
            case 2: {
                kind = 1;
                break;
            }
        }
        this.kind = kind;
        this.bitField |= 1;
    }

    static {
        // Must run before newBuilder or dynamicMethod, which read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new Config3();
        ProtoLiteMessage.registerDefaultInstance(Config3.class, Config3.DEFAULT_INSTANCE);
    }
}
