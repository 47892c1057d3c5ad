/*
 * Protobuf-lite style message with a bit field, a count and two sub-fields, reached through
 * dispatchMethod rather than through accessors. The shared default instance is registered when the
 * class loads, and the parser is created lazily and then reused.
 */
package unnamed;

public final class ComponentPairMessage extends ProtoLiteMessage {
   private static volatile MessageParser PARSER;
   private static final ComponentPairMessage DEFAULT_INSTANCE = new ComponentPairMessage();
   private int bitField0;
   private int count;
   private ProtoField firstPart;
   private ProtoField secondPart;

   static {
      ProtoLiteMessage.register(ComponentPairMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatchMethod(int method, ProtoLiteMessage message) {
      switch(BundleUtils.getMethodToInvoke(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = {"", "", ApiCodeValidator.VALIDATOR_29, "", ""};
         return new MessageInfoFactory(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ComponentPairMessage();
      case 4:
         return new DefaultInstance(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile PARSER is read once outside the lock and again
         // inside it, so racing threads publish only one RawParser.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(ComponentPairMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new RawParser();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw null;
      }
   }
}
