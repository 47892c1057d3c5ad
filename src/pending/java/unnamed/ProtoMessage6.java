/*
 * Protobuf-lite style message with a name string, a timestamp and a presence bitfield. Its shared
 * default instance is created and registered in the static initializer. dynamicMethod answers
 * runtime requests by code, returning a new instance, a builder or that default depending on the
 * code.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private String name;
    private long timestamp;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int MethodToInvoke) {
        // The code is shifted down by 1 before the switch. After the shift, 0 returns the byte 1,
        // 3 a new instance, 4 a builder on the default and 5 the default itself.
        switch (MethodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objectInfo__ = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectInfo__);
            case 3:
                return new ProtoMessage6();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE = new ProtoMessage6());
    }

    public ProtoMessage6() {
        // name starts as an empty string, not null.
        name = "";
    }
}
