/*
 * Three fixed modes, STRICT, LOG and QUIET, with no fields or logic.
 */
package unnamed;

public enum LogMode {
    STRICT,
    LOG,
    QUIET;

    private LogMode() {
    }
}
