/*
 * Declares three background modes as an enum: UNCHANGED, TRANSLUCENT and OPAQUE.
 */
package unnamed;

public enum BackgroundMode {

    UNCHANGED,
    TRANSLUCENT,
    OPAQUE;
}
