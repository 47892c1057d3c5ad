/*
 * Forwards to holder's delegate: dispose always detaches it, while refresh runs only when
 * holder.ref still yields a non-null owner.
 */
package unnamed;

public final class LifecycleObserverAdapter implements ReferenceObserver
{
   public final LifecycleHolder holder;

   public LifecycleObserverAdapter(LifecycleHolder holder)
   {
      this.holder = holder;
   }

   public void dispose()
   {
      holder.delegate.detach();
   }

   public void refresh()
   {
      LifecycleHolder tmpHolder = this.holder;
      ReferencedOwner owner = (ReferencedOwner) tmpHolder.ref.get();
      if (owner != null)
         tmpHolder.delegate.refresh();
   }
}
