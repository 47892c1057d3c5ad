package unnamed;

/** A route segment (start, end) that a fix lies on, with its distance from it. */
public final class SegmentMatch {
    public final RoutePoint start;
    public final RoutePoint end;
    public final double distance;

    public SegmentMatch(RoutePoint start, RoutePoint end, double distance) {
        this.start = start;
        this.end = end;
        this.distance = distance;
    }
}
