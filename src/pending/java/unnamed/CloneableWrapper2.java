/*
 * Returns the Context2 held by BaseWrapper, and clones through the base class's copyWrapper rather
 * than Object.clone.
 */
package unnamed;

public final class CloneableWrapper2 extends BaseWrapper implements ResultSupplier2 {
   @Override
   public final Context2 get() {
      return this.wrapped;
   }

   @Override
   public final Object clone() {
      return this.copyWrapper();
   }

   public CloneableWrapper2(Context2 wrapped) {
      super(wrapped);
   }
}
