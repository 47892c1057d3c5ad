package unnamed;

/** Where a navigation stands on its route (RerouteHandler). */
public enum RouteState {
    NotStarted, SearchingStart, OnRoute, OffRoute, RouteEndReached
}
