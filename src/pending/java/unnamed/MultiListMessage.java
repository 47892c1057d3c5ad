/*
 * Protocol-buffer style message with four repeated fields: int lists zze and zzf, and message
 * lists zzg of DisplayModeParams and zzh of EntryMessage. Static helpers change a given instance
 * in place. Before adding or removing, they swap any list whose isMutable flag is false for a
 * mutable copy stored back in the field. Clear helpers point a field back at the EMPTY constant.
 * dynamicMethod answers the runtime's requests for the schema, a new instance, a builder or the
 * default instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MultiListMessage extends GeneratedMessage {
    /**
     * This single shared default is registered with GeneratedMessage in the static block below.
     * getDefaultInstance, newBuilder and the last dynamicMethod case all return or use it.
     */
    private static final MultiListMessage DEFAULT_INSTANCE = new MultiListMessage();
    /**
     * All four lists start as the shared EMPTY constants. The mutators copy any list whose
     * isMutable flag is false before writing, so instances that still point at a constant are not
     * affected.
     */
    private PrimitiveList zze = IntListImpl.EMPTY;
    private PrimitiveList zzf = IntListImpl.EMPTY;
    private MessageList zzg = ProtobufArrayList.EMPTY;
    private MessageList zzh = ProtobufArrayList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(MultiListMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Clearing replaces the field with EMPTY instead of emptying the list in place. A list fetched
     * earlier through a getter keeps its items.
     */
    public static void clearSecondPrimitiveItems(MultiListMessage message) {
        message.zzf = IntListImpl.EMPTY;
    }

    public static void addAllMessageItems(MultiListMessage message, ArrayList list) {
        MessageList items = message.zzg;
        // A non-mutable list is copied and stored back before the add, so later calls on the same
        // message reuse that copy.
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zzg = items;
        }
        ProtoLists.addAll(list, items);
    }

    public static void removeMessageItem(MultiListMessage message, int index) {
        MessageList items = message.zzg;
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zzg = items;
        }
        // The copy is made before the remove, so even a remove that fails on a bad index can leave
        // the field holding a new mutable copy.
        items.remove(index);
    }

    public static void addAllSecondMessageItems(MultiListMessage message, List list) {
        MessageList items = message.zzh;
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zzh = items;
        }
        ProtoLists.addAll(list, items);
    }

    public static void removeSecondMessageItem(MultiListMessage message, int index) {
        MessageList items = message.zzh;
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zzh = items;
        }
        items.remove(index);
    }

    public static MultiListBuilder newBuilder() {
        return (MultiListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MultiListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllPrimitiveItems(MultiListMessage message, List list) {
        PrimitiveList items = message.zze;
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zze = items;
        }
        ProtoLists.addAll(list, items);
    }

    public static void clearPrimitiveItems(MultiListMessage message) {
        message.zze = IntListImpl.EMPTY;
    }

    public static void addAllSecondPrimitiveItems(MultiListMessage message, List list) {
        PrimitiveList items = message.zzf;
        if (!((AbstractProtoList) items).isMutable) {
            items = GeneratedMessage.mutableCopy(items);
            message.zzf = items;
        }
        ProtoLists.addAll(list, items);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method codes start at 1 and are shifted to 0-based here. Code 1 returns the byte 1, 3
        // the schema, 4 a new empty message, 5 a builder and 6 the default instance; 2 and any
        // other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema info names the two message classes held by zzg and zzh alongside the
                // field descriptors.
                Object[] objects = {"", "", "", DisplayModeParams.class, "", EntryMessage.class};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new MultiListMessage();
            case 4:
                return new MultiListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getMessageItemsCount() {
        return zzg.size();
    }

    public final int getSecondPrimitiveItemsCount() {
        return ((IntListImpl) zzf).size();
    }

    public final int getSecondMessageItemsCount() {
        return zzh.size();
    }

    public final int getPrimitiveItemsCount() {
        return ((IntListImpl) zze).size();
    }

    public final DisplayModeParams getMessageItem(int index) {
        return (DisplayModeParams) zzg.get(index);
    }

    public final EntryMessage getSecondMessageItem(int index) {
        return (EntryMessage) zzh.get(index);
    }

    /**
     * The getters return the field's current list object, not a copy. After a mutator swaps in a
     * copy, a list fetched earlier no longer reflects the message.
     */
    public final MessageList getMessageItemsList() {
        return zzg;
    }

    public final List getSecondPrimitiveItemsList() {
        return zzf;
    }

    public final MessageList getSecondMessageItemsList() {
        return zzh;
    }

    public final List getPrimitiveItemsList() {
        return zze;
    }
}
