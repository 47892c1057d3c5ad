package unnamed;

/**
 * How a formatted value's unit is sized beside the value; NORMAL writes both in the same size,
 * SHORT a unit shown on its own (the compass fields' unit labels).
 */
public enum TextSize {
    NORMAL, SHORT
}
