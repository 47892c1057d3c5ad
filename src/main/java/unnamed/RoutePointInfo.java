package unnamed;

/**
 * A route point of a routing engine's GPX answer: its turn code (for example "TL" or "RNDB2"),
 * the index of the track point it refers to (offset) and the seconds to the next one.
 */
public final class RoutePointInfo {
    public String turn;
    public int offset;
    public int time;
}
