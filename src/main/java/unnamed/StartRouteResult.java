/*
 * Value object reporting whether a route start succeeded, with an optional route id and navigation
 * request; equals, hashCode and toString all cover all three fields.
 */
package unnamed;

public final class StartRouteResult {
    public final boolean started;
    public final Long routeId;
    public final NavigationRequest navRoute;

    public StartRouteResult(boolean z, Long l, int i) {
        // Bit 2 of the mask discards the id, and navRoute is always null on this path: (true, 7L,
        // 2) gives routeId null, while (true, 7L, 0) keeps 7.
        this(z, (i & 2) != 0 ? null : l, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartRouteResult)) {
            return false;
        }
        StartRouteResult startRouteResult = (StartRouteResult) obj;
        // Fields are compared in order and the first mismatch returns false.
        if (this.started != startRouteResult.started) {
            return false;
        }
        if (!Objects2.equal(this.routeId, startRouteResult.routeId)) {
            return false;
        }
        return Objects2.equal(this.navRoute, startRouteResult.navRoute);
    }

    @Override
    public final int hashCode() {
        int m = Boolean.hashCode(this.started) * 31;
        Long l = this.routeId;
        // Uses the usual multiply-by-31 combination; a null field contributes 0, so results with
        // equal fields hash alike.
        int hashCode = (m + (l == null ? 0 : l.hashCode())) * 31;
        NavigationRequest navigationRequest = this.navRoute;
        return hashCode + (navigationRequest != null ? navigationRequest.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StartRouteResult(started=" + this.started + ", routeId=" + this.routeId + ", navRoute=" + this.navRoute + ")";
    }

    public StartRouteResult(boolean z, Long l, NavigationRequest navigationRequest) {
        this.started = z;
        this.routeId = l;
        this.navRoute = navigationRequest;
    }
}
