/*
 * Its three setters share one pattern. If the inherited flag c is set, they call f() and clear c,
 * then pass the value to a static RecordMessage setter on b cast to RecordMessage.
 */
package unnamed;

public final class MessageBuilder2 extends eha {
   public MessageBuilder2(tha message) {
      super(message);
   }

   public final void setLabel(String label) {
      // c is cleared right after f(), so f() runs at most once until c is set again.
      if (this.c) {
         this.f();
         this.c = false;
      }

      RecordMessage.setLabel((RecordMessage)this.b, label);
   }

   public final void setOffset(long offset) {
      if (this.c) {
         this.f();
         this.c = false;
      }

      RecordMessage.setOffset((RecordMessage)this.b, offset);
   }

   public final void setSize(long size) {
      if (this.c) {
         this.f();
         this.c = false;
      }

      RecordMessage.setSize((RecordMessage)this.b, size);
   }
}
