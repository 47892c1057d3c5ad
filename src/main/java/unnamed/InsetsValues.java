package unnamed;

/**
 * Window insets in pixels that a screen keeps for laying out views clear of the system bars.
 */
public final class InsetsValues {
    public int bottom;
}
