package unnamed;

/**
 * Size of the on-map buttons (zoom controls, north-up button).
 */
public enum ButtonSize {
    Normal,
    Large
}
