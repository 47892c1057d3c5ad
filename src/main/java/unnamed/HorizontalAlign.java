package unnamed;

/**
 * Horizontal placement of an Icon2 label relative to the point it is drawn at.
 */
public enum HorizontalAlign {
    CENTER,
    LEFT,
    RIGHT
}
