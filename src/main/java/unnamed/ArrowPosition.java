package unnamed;

/** Where an arrow sits on a drawn path: its screen point and the path's angle there (degrees). */
public final class ArrowPosition {
    public CursorPoint point;
    public double angle;
}
