/*
 * Wraps an owner, which must also be a ViewModelStoreOwner, with its view model store.
 */
package unnamed;

public abstract class ViewModels {
    public static ViewModelStoreManager createProvider(LifecycleOwner lifecycleOwner) {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lifecycleOwner;
        return new ViewModelStoreManager(lifecycleOwner, storeOwner.getViewModelStore());
    }
}
