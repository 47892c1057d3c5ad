/*
 * MessageBase subclass that only hands the message to the base constructor.
 */
package unnamed;

public final class TypedWrapper extends MessageBase {
   public TypedWrapper(ProtoLiteMessage message) {
      super(message);
   }
}
