/*
 * Protobuf-lite style message that holds a version and a repeated list of EntryItem values,
 * registered as the default instance for its class when the class loads. Static helpers mutate a
 * given instance directly, and addEntry first swaps a list that is not mutable for a mutable copy.
 * dynamicMethod answers the runtime's requests by index: initialization state, message info, new
 * instances, builders, the default instance and a shared parser that is created on first use.
 */
package unnamed;

public final class EntryList extends BuilderParent {
   private int version;
   private ProtoList entries = EmptyProtoList.EMPTY;
   private static final EntryList DEFAULT_INSTANCE = new EntryList();
   private static volatile MessageParser PARSER;

   static {
      BuilderParent.registerDefaultInstance(EntryList.class, DEFAULT_INSTANCE);
   }

   public static EntryListBuilder newBuilder() {
      return (EntryListBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void addEntry(EntryList entryList, EntryItem entry) {
      ProtoList list = entryList.entries;
      if (!((BaseProtoList)list).mutable) {
         // Copy before writing with doubled capacity: a list of size 3 that is not mutable is
         // replaced by a mutable copy sized for 6. An empty list gets capacity 0 << 1 = 0.
         list = list.copyWithCapacity(list.size() << 1);
         entryList.entries = list;
      }

      list.add(entry);
   }

   public static void setVersion(EntryList entryList, int version) {
      entryList.version = version;
   }

   @Override
   public final Object dynamicMethod(int method, BuilderParent other) {
      switch(PaintFactory.toIndex(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] info = new Object[]{"", "", EntryItem.class};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
      case 3:
         return new EntryList();
      case 4:
         return new EntryListBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Double-checked locking on the volatile PARSER field creates the parser at most once,
         // even under concurrent first calls; the fast path returns it without locking.
         MessageParser parser = PARSER;
         if (parser == null) {
            MessageParser created;
            synchronized(EntryList.class) {
               created = PARSER;
               if (created == null) {
                  created = new DefaultMessageParser();
                  PARSER = created;
               }
            }
            return created;
         }
         return parser;
      }
      default:
         // Any index without a case throws NullPointerException.
         throw null;
      }
   }
}
