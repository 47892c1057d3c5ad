package unnamed;

/** Starts route navigation from the map screen (the N key does the same as the routing menu item). */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /**
     * Loads the route and starts navigating it, following the location; asks for the location
     * permission first when it is missing. Nothing happens while the tracking service is not bound.
     */
    public static void openNavigation(BaseMapActivity activity, NavigationBinder binder) {
        GlobalState.openRouting(activity, binder);
    }
}
