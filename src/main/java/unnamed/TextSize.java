package unnamed;

/** How a formatted value's unit is sized beside the value; NORMAL writes both in the same size. */
public enum TextSize {
    NORMAL
}
