/*
 * Supplies one of three objects from the owning sheet's activity on each provide call, chosen by
 * the kind byte fixed at construction: kind 0 gives the view model store, kind 1 the default
 * creation extras, and any other kind the default view model factory.
 */
package unnamed;

public final class ActivityViewModelSource implements Callback {
    public final byte kind;
    public final CurrentLocationBottomSheet owner;

    public ActivityViewModelSource(CurrentLocationBottomSheet owner, byte index) {
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0: {
                ViewModelStoreType viewModelStore = this.owner.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1: {
                ViewModelExtras defaultExtras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
                return defaultExtras;
            }
            default: {
                ViewModelFactory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
