package unnamed;

/** Gets a stored route read in the background (BackgroundTaskContinuation kind 8), null when it is gone. */
public interface RouteReceiver {
    void setRoute(RouteItem route);
}
