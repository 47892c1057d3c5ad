/*
 * Message class holding a repeated list of Item2Entry values. Like EventMessage, it answers
 * requests through dynamicMethod chosen by ordinal: 0 gives byte 1, 2 gives message info naming
 * Item2Entry, 3 gives a new instance, 4 a builder, 5 the default instance and 6 a parser created
 * once. newBuilder gets its builder from the default instance, which the static block creates and
 * registers when the class loads. addEntry replaces the shared immutable empty list with a mutable
 * copy before the first addition.
 */
package unnamed;

public final class Item2 extends BuilderParent {
    /**
     * Starts as the shared EMPTY list; addEntry copies it before adding, so that list itself is
     * never changed.
     */
    private ProtoList entries = ProtoArrayList.EMPTY;
    public static final int VERSION = 1;
    private static final Item2 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    public Item2() {
    }

    public static Item2Builder newBuilder() {
        // The cast requires createBuilder on this class to produce an Item2Builder, which ordinal
        // 4 does.
        return (Item2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, BuilderParent other) {

        switch (PaintFactory.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", Item2Entry.class};
                return new MessageInfoFactory(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            case 3:
                return new Item2();
            case 4:
                return new Item2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked locking as for a volatile field: at most one RawParser is
                // created, even when several threads ask for it at once.
                MessageParser result = parser;
                if (result == null) {

                    synchronized (Item2.class) {
                        result = parser;
                        if (result == null) {

                            result = new RawParser();
                            parser = result;
                        }
                    }
                }

                return result;
            default:
                // Ordinals other than 0 and 2 to 6 end in a NullPointerException.
                throw null;
        }
    }

    public final void addEntry(Item2Entry entry) {
        ProtoList list = this.entries;
        // The cast requires entries to be an AbstractProtoList; any other ProtoList would throw
        // ClassCastException here.
        if (!((AbstractProtoList) list).isMutable) {
            // switch to a mutable copy with doubled capacity
            list = list.mutableCopyWithCapacity(list.size() << 1);
            this.entries = list;
        }
        // The mutable list stays in entries, so later additions skip the copy.
        list.add(entry);
    }

    static {
        Item2 instance = new Item2();
        DEFAULT_INSTANCE = instance;
        BuilderParent.registerDefaultInstance(
                Item2.class,
                instance
        );
    }
}
