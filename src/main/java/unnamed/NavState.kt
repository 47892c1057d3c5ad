package unnamed

/**
 * State of a route navigation as shown in the navigation status box on the map.
 */
enum class NavState {
    NotStarted,
    SearchingForRouteStart,
    OnRoute,
    OffRoute,
    BackToRoute,
    EndOfRouteReached
}
