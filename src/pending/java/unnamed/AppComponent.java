/*
 * Exposes a component's lifecycle source, view-model store owner and saved-state registry.
 */
package unnamed;

public interface AppComponent {

    LifecycleSource getLifecycleOwner();

    AdapterConfig2 getViewModelStoreOwner();

    StateRegistry getSavedStateRegistry();
}
