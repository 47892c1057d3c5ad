package unnamed;

/** The route point of the next turn and its instruction (RerouteHandler.updateCurrentTurn). */
public final class TurnPoint {
    public final RoutePoint point;
    public final TrackItem instruction;

    public TurnPoint(RoutePoint point, TrackItem instruction) {
        this.point = point;
        this.instruction = instruction;
    }
}
