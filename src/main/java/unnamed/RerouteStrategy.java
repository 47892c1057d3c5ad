package unnamed;

/**
 * What a navigation does off its route (preference "reroute_strategy"); ordinal 1 snaps back onto
 * a later segment of the route (RerouteHandler).
 */
public enum RerouteStrategy {
    None, CheckForPointOnRoute, ReRouteToRoute, ReRoute
}
