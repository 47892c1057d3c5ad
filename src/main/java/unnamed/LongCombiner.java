/*
 * Takes two long values and folds them into a single long.
 */
package unnamed;

public interface LongCombiner {
    long combine(long left, long right);
}
