/*
 * Supplies one of three view-model lookup pieces, always from the fragment's host activity, so
 * view models found through it are activity-scoped: kind 0 gives the ViewModelStore, kind 1 the
 * default CreationExtras, and any other kind the default ViewModelProvider.Factory.
 * requireActivity throws IllegalStateException when the fragment is not attached at the time
 * provide is called.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FragmentViewModelSource implements Callback {
    public final byte kind;
    public final WmsCapsInputFragment fragment;

    public FragmentViewModelSource(WmsCapsInputFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
