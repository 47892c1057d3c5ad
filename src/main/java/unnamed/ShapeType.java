package unnamed;

/**
 * Background shape of an Icon2 label.
 */
public enum ShapeType {
    Circle,
    /** Text only, no background. */
    None
}
