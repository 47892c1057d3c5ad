/*
 * The provider's kind is fixed at construction. Each getViewModelComponent call looks up the
 * activity through requireActivity again instead of keeping a reference, so the fragment only has
 * to be attached when a component is requested.
 */
package unnamed;

// Supplies the hosting activity's view-model store, creation extras or default factory, chosen by kind.
public final class FragmentViewModelProvider implements Callback {

    /**
     * 0 selects the view-model store, 1 the creation extras, and any other value the default
     * factory.
     */
    public final byte kind;
    public final WmsLayerSelectFragment fragment;

    public FragmentViewModelProvider(WmsLayerSelectFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object getViewModelComponent() {
        byte kind = this.kind;
        WmsLayerSelectFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelFactory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
