/*
 * Supplies ViewModel plumbing from a lazily obtained owner: provide resolves lazyOwner when it is
 * called and, depending on kind, returns either the owner's ViewModelStore or its default
 * CreationExtras. The owner is not touched at construction, so it may come into being later than
 * this delegate. Whatever lazyOwner yields must be a ViewModelStoreOwner, or provide throws
 * ClassCastException.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

public final class ViewModelDelegate implements Callback
{
   /**
    * Selects what provide returns. Even values from 0 to 10 return the store, and every other
    * value, including the odd values 1 to 9, 11 and negatives, returns creation extras.
    */
   public final byte kind;
   public final Lazy lazyOwner;

   public ViewModelDelegate(Lazy ownerCallback, byte protoId)
   {
      this.kind = protoId;
      this.lazyOwner = ownerCallback;
   }

   /**
    * Each call reads lazyOwner again; e.g. kind 4 yields the owner's getViewModelStore() and kind
    * 5 yields its creation extras.
    */
   @Override
   public Object provide()
   {
      byte kind = this.kind;
      Lazy owner = this.lazyOwner;

      switch (kind)
      {
         case 0:
            // The store is read from the resolved owner on every call rather than kept in this
            // object.
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();

         case 1:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            // An owner that offers no default factory falls back to CreationExtras.Empty.INSTANCE
            // instead of failing.
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }

         case 2:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 3:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }

         case 4:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 5:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }

         case 6:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 7:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }

         case 8:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 9:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }

         case 10:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         // The default branch repeats the extras lookup, so kind values outside 0 to 10, such as
         // 11 or -1, are handled like the odd ones.
         default:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            HasDefaultViewModelProviderFactory extended = object instanceof HasDefaultViewModelProviderFactory
                  ? (HasDefaultViewModelProviderFactory) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : CreationExtras.Empty.INSTANCE;
         }
      }
   }
}
