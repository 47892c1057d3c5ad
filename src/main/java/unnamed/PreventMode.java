/*
 * Three modes, ALLOW, PREVENT_WHEN_EMPTY and PREVENT, with no behaviour of their own.
 */
package unnamed;

public enum PreventMode {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT;

    PreventMode() {
    }
}
