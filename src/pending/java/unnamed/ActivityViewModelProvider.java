package unnamed;

/**
 * Supplies the hosting activity's ViewModel store, creation extras or factory, chosen by type.
 */
public final class ActivityViewModelProvider implements Callback {
    public final byte type;
    public final HostFragment fragment;

    public ActivityViewModelProvider(HostFragment fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        androidx.fragment.app.Fragment fragment = this.fragment;
        // requireActivity throws if the fragment is not attached, so invoke only works while it
        // is.
        switch (b) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            // Any type other than 0 or 1 returns the factory.
            default:
                ViewModelProviderFactory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
