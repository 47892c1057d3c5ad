/*
 * Supplies something from the activity that hosts the given fragment, chosen by kind: kind 0 gives
 * the view model store, kind 1 the default creation extras, and any other kind the default view
 * model factory. Each value is looked up again on every get. requireActivity throws when the
 * fragment is not attached, so get works only while it is.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ActivityViewModelSupplier implements Callback {

    public final byte kind;
    public final BaseRouteDetailsFragment fragment;

    public ActivityViewModelSupplier(BaseRouteDetailsFragment baseRouteDetailsFragment, byte b) {
        this.kind = b;
        this.fragment = baseRouteDetailsFragment;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ViewModelStoreType viewModelStore = fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelFactory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
