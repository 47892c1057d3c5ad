/*
 * Two scaling choices, FILL and FIT, with no behaviour attached here.
 */
package unnamed;

public enum ScaleMode {
    FILL,
    FIT
}
