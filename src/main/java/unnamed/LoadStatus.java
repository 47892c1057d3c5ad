/*
 * Three-valued load outcome: OK, FALLBACK and ERROR.
 */
package unnamed;

public enum LoadStatus {
    OK, FALLBACK, ERROR
}
