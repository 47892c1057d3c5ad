package unnamed;

/**
 * The kind byte picks what provide returns; even kinds return the store and odd kinds, plus any
 * other value, return creation extras.
 */
public final class ViewModelDelegate implements Callback
{
   public final byte kind;
   public final InputMethodManagerLazy lazyOwner;

   public ViewModelDelegate(InputMethodManagerLazy ownerCallback, byte protoId)
   {
      this.kind = protoId;
      this.lazyOwner = ownerCallback;
   }

   @Override
   public Object provide()
   {
      byte kind = this.kind;
      InputMethodManagerLazy owner = this.lazyOwner;

      // Every case calls getValue, so the lazy owner is resolved on first use.
      switch (kind)
      {
         case 0:
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();

         case 1:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            // Owners without extras support get the default singleton instead of null.
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }

         case 2:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 3:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }

         case 4:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 5:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }

         case 6:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 7:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }

         case 8:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         case 9:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }

         case 10:
         {
            return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
         }

         // Unknown kinds, including negatives, fall to the creation extras path.
         default:
         {
            ViewModelStoreOwner object = (ViewModelStoreOwner) owner.getValue();
            ExtendedOwner extended = object instanceof ExtendedOwner
                  ? (ExtendedOwner) object : null;
            return extended != null
                  ? extended.getDefaultViewModelCreationExtras()
                  : DefaultSingleton.INSTANCE;
         }
      }
   }
}
