/*
 * Wraps a Context2 through BaseWrapper; get returns the wrapped instance and clone delegates to
 * copyBuilder.
 */
package unnamed;

public final class DescriptorMessage extends BaseWrapper implements ResultSupplier2 {
   @Override
   public final Context2 get() {
      return this.instance;
   }

   @Override
   public final Object clone() {
      return this.copyBuilder();
   }

   public DescriptorMessage(Context2 instance) {
      super(instance);
   }
}
