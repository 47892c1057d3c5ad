/*
 * A lifecycle owner that also exposes its back-navigation dispatcher.
 */
package unnamed;

public interface BackPressOwner extends LifecycleOwner {
    BackNavigationHandler getOnBackPressedDispatcher();
}
