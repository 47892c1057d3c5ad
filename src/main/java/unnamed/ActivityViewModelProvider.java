/*
 * Supplies one piece of view-model plumbing from the activity that hosts the fragment, on each
 * invoke, so view models can be scoped to that activity. The type byte, fixed at construction,
 * picks which piece is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    public final byte type;
    public final Fragment fragment;

    public ActivityViewModelProvider(Fragment fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        androidx.fragment.app.Fragment fragment = this.fragment;
        // 0 returns the ViewModelStore, 1 the default CreationExtras, and any other value the
        // default Factory. requireActivity() throws IllegalStateException if the fragment is not
        // attached, and the activity is looked up on each call, not at construction.
        switch (b) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
