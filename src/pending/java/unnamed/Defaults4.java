/*
 * Exposes Alignment2.DEFAULT as a shared interface constant.
 */
package unnamed;

public interface Defaults4 {
    Alignment2 DEFAULT = Alignment2.DEFAULT;
}
