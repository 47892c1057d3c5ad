/*
 * Exception whose getMessage returns the message captured at construction, which is stored in its
 * own field as well as passed to the superclass.
 */
package unnamed;

public final class MessageException2 extends AppException {
   public final String message;

   @Override
   public final String getMessage() {
      return this.message;
   }

   public MessageException2(String message) {
      super(message);
      this.message = message;
   }
}
