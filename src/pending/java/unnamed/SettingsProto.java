/*
 * Protobuf-lite style message with version and flags ints, registered as its class's default
 * instance when the class loads. Builders come from the default instance, and parseFrom decodes
 * through the shared parseMessage path using that default as the prototype. setVersion writes
 * directly into a given instance. dynamicMethod serves the runtime by index, including a parser
 * created once under double-checked locking.
 */
package unnamed;

public final class SettingsProto extends BuilderParent {
   private int version;
   private int flags;
   private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
   private static volatile MessageParser PARSER;

   static {
      BuilderParent.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
   }

   public static SettingsProtoBuilder newBuilder() {
      return (SettingsProtoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SettingsProto parseFrom(b8a data, ParseRegistry registry) throws NetworkIoException {
      return (SettingsProto)BuilderParent.parseMessage(DEFAULT_INSTANCE, data, registry);
   }

   public static void setVersion(SettingsProto proto, int version) {
      proto.version = version;
   }

   @Override
   public final Object dynamicMethod(int method, BuilderParent other) {
      switch(PaintFactory.toIndex(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] info = new Object[]{"", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
      case 3:
         return new SettingsProto();
      case 4:
         return new SettingsProtoBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // The fast path returns an existing parser without locking; the locked re-check stops two
         // threads from each creating one.
         MessageParser parser = PARSER;
         if (parser == null) {
            MessageParser created;
            synchronized(SettingsProto.class) {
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

   public final int getVersion() {
      return this.version;
   }

   /**
    * flags has no setter in this class; it is only read here.
    */
   public final int getFlags() {
      return this.flags;
   }
}
