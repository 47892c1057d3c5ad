package unnamed;

/**
 * Supplies a value when asked.
 */
public interface Callback {
    Object provide();
}
