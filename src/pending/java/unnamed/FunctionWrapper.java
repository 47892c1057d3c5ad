/*
 * Adapts a three-argument call to the FunctionWrapper that owner holds lazily. invoke passes all
 * three arguments to that instance's call and returns Unit.INSTANCE, and both getContext and
 * getFunctionBase return owner.
 */
package unnamed;

public final class FunctionWrapper extends ContentView implements TripleArgFunction
{
   public final OwnerRef owner;

   public FunctionWrapper(OwnerRef inOwner)
   {
      this.owner = inOwner;
   }

   @Override
   public PropertyMeta getContext()
   {
      return owner;
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3)
   {
      ((FunctionWrapper) owner.lazyInvoker.getValue()).call(p1, p2, p3);
      return Unit.INSTANCE;
   }

   @Override
   public FunctionBase getFunctionBase()
   {
      return owner;
   }
}
