/*
 * Four choices: none, start only, end only, or both ends.
 */
package unnamed;

public enum EdgeMode {
    NONE,
    START,
    END,
    BOTH
}
