package unnamed;

/**
 * Vertical placement of an Icon2 label relative to the point it is drawn at: BOTTOM hangs the
 * label below the point; CENTER centres it on the point.
 */
public enum HorizontalAlignment {
    BOTTOM,
    TOP,
    CENTER
}
