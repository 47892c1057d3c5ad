package unnamed;

/** What RerouteHandler.update found for one fix: the state, the position on the route and the distance left. */
public final class RerouteResult {
    /** The fix. */
    public final GeoPoint4 position;
    public RouteState state;
    /** Whether the route point navigated to changed with this fix. */
    public boolean pointChanged;
    /** The fix placed on the route, or null. */
    public GeoPoint4 projectedPosition;
    /** Metres left to the end of the route. */
    public double remainingDistance;
    /** Whether a turn instruction lies ahead. */
    public boolean hasInstruction;
    /** Spoken instruction for this fix, or null. */
    public String ttsText;

    public RerouteResult(GeoPoint4 position) {
        this.position = position;
    }
}
