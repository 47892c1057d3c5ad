/*
 * Abstract type made of a lower and an upper bound. It answers nullability, arguments, variance,
 * nullable marking and attributes by forwarding to getDelegate, which returns the lower bound
 * unless a subclass overrides it. toString goes through the default renderer. render prints
 * "(lower..upper)" in debug mode and otherwise hands both rendered bounds and the collected
 * arguments to renderTypeArgs.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingType extends ChainStep implements TypeLike {
   public final Delegate lowerBound;
   public final Delegate upperBound;

   public DelegatingType(Delegate lowerBound, Delegate upperBound) {
      super();
      // getClass on a null bound throws NullPointerException before any field is assigned.
      lowerBound.getClass();
      upperBound.getClass();
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   /**
    * Not final, so a subclass can choose which bound answers the forwarded queries.
    */
   public Delegate getDelegate() {
      return this.lowerBound;
   }

   @Override
   public Nullability getNullability() {
      return this.getDelegate().getNullability();
   }

   @Override
   public String toString() {
      return Renderer.DEFAULT.renderType(this);
   }

   public String render(Renderer renderer, Renderer options) {
      // Only the debug setting is read from options, and all text is produced by renderer.
      if (options.settings.isDebugMode()) {
         StringBuilder builder = new StringBuilder();
         return builder.append("(").append(renderer.renderType(this.lowerBound)).append("..").append(renderer.renderType(this.upperBound)).append(")").toString();
      } else {
         return renderer.renderTypeArgs(renderer.renderType(this.lowerBound), renderer.renderType(this.upperBound), KeyBase.collectArgs(this));
      }
   }

   @Override
   public final List getArguments() {
      return this.getDelegate().getArguments();
   }

   @Override
   public final Variance getVariance() {
      return this.getDelegate().getVariance();
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.getDelegate().isMarkedNullable();
   }

   @Override
   public final TypeAttributes getAttributes() {
      return this.getDelegate().getAttributes();
   }
}
