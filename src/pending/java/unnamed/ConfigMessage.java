/*
 * Defines a message type holding a bit field, a section and two strings, and registers its one
 * shared default instance with ProtoMessage when the class loads.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigSection section;
    private String name = "";
    private String value = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoMessage.registerDefault(ConfigMessage.class, configMessage);
    }

    /**
     * Uses ordinal = methodToInvoke - 1: an argument of 1 returns the byte 1, 3 schema info, 4 a
     * new empty message, 5 a builder seeded with the default, and 6 the default itself; 2 and
     * every other value return null.
     */
    @Override
    public final Object invokeMethod(int methodToInvoke) {
        int ordinal = methodToInvoke - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            if (ordinal == 3) {
                return new ConfigMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ConfigMessageBuilder(DEFAULT_INSTANCE);
        }
        return (byte) 1;
    }
}
