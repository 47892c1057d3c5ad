package unnamed;

/**
 * The start and end markers the line overlay (29) draws at the ends of its line (marker icons,
 * null while not placed); visible is off while the markers are hidden.
 */
public final class LineMarkers {
    public Object start;
    public Object end;
    public boolean visible = true;
}
