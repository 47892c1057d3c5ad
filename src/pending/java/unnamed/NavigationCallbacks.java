/*
 * Listener for a navigation session's start, pause, stop and finish, and for its route updates,
 * instructions, progress values and location updates with their derived state.
 */
package unnamed;

public interface NavigationCallbacks {
    void onFinish();

    void onPause();

    void onStart();

    void onRouteUpdate(NavigationState navigationState, NavigationState previousState);

    void onInstruction(NavigationState navigationState, RouteProgress routeProgress, Instruction instruction, TrackerEventHandler trackerEventHandler);

    void onStop();

    void onProgress(NavigationValue value);

    void onLocationUpdate(NavigationState navigationState, PositionInfo positionInfo, LayoutResult layoutResult, LocationFix locationFix, NavigationValue firstValue, NavigationValue secondValue);
}
