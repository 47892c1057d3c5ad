/*
 * Message type whose dispatch answers generated-message operations. PaintFactory.getType maps the
 * code to a result: a marker byte, a MessageInfoFactory over the shared default instance, a new
 * instance, a DefaultInstance wrapper, the default instance itself or the parser. The default
 * instance is created and registered during class loading.
 */
package unnamed;

public final class ProtoMessage4 extends BuilderParent {
    private boolean hashed;
    private boolean initialized;
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage4 instance = new ProtoMessage4();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ProtoMessage4.class, (BuilderParent)instance);
    }


    @Override
    public final Object dispatch(int methodToInvoke, BuilderParent o) {
        switch (PaintFactory.getType(methodToInvoke)) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = "";
                return new MessageInfoFactory(ProtoMessage4.DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new DefaultInstance((BuilderParent)ProtoMessage4.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage4.DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = ProtoMessage4.PARSER;
                // Double-checked locking on the volatile PARSER means concurrent first calls
                // create a single RawParser, and every thread sees it fully built.
                if (parser == null) {
                    synchronized(ProtoMessage4.class) {
                        parser = ProtoMessage4.PARSER;
                        if (parser == null) {
                            parser = new RawParser();
                            ProtoMessage4.PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // throw null raises a NullPointerException for any other type.
                throw null;
        }
    }

}
