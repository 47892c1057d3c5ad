/*
 * Enumerates three variance kinds, INVARIANT, IN and OUT, and holds no logic.
 */
package unnamed;

public enum Variance2 {
    INVARIANT,
    IN,
    OUT
}
