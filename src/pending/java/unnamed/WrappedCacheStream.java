/*
 * A MessageBuilder subclass whose constructor only passes its parent to the superclass.
 */
package unnamed;

public final class WrappedCacheStream extends MessageBuilder
{
   public WrappedCacheStream(BuilderParent parent)
   {
      super(parent);
   }
}
