/*
 * Immutable pair of two ints, kept exactly as passed in public final fields.
 */
package unnamed;

public final class IntPair2 {
    public final int one;
    public final int two;
    public IntPair2(int a , int b) {
        one = a;
        two = b;
    }
}
