/*
 * Generated message type with a state field that starts at 1 and an item list that starts empty.
 * The static block creates and registers one default instance, and dynamicMethod hands it out
 * along with the schema, new instances and builders.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage {

    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int state = 1;
    private ItemList items = ItemLists.EMPTY;

    static {
        ConfigMessage2 m = new ConfigMessage2();
        DEFAULT_INSTANCE = m;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, m);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1. An i of 1 gives byte 1, 3 the message schema, 4 a new message, 5 a
        // builder over the default and 6 the default itself; 2 and any other value give null.
        switch (i - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", FieldInfo.DEFAULT, "", Item.class});
            }
            case 3 -> {
                return new ConfigMessage2();
            }
            case 4 -> {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
