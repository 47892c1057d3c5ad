/*
 * Message type whose j(int) answers by code: 1 gives byte 1, 3 a fea built from the default
 * instance, 4 a fresh instance, 5 a SimpleWrapper around the default and 6 the default itself.
 * Code 2 and every other code end in throw null.
 */
package unnamed;

public final class ProtoDefaultMessage extends z3a {

    private int bitField0;
    private int value;

    @Override
    public final Object j(int i) {
        Object[] objectsToMerge;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                objectsToMerge = new Object[]{"", "", vi9.g};
                ProtoDefaultMessage defaultMessage = DEFAULT_INSTANCE;
                return new fea(defaultMessage, "", objectsToMerge);
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new SimpleWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final ProtoDefaultMessage DEFAULT_INSTANCE;


    static {
        // The single default instance is created when the class loads and passed to z3a.f together
        // with the class.
        z3a.f(ProtoDefaultMessage.class, (DEFAULT_INSTANCE = new ProtoDefaultMessage()));
    }

}
