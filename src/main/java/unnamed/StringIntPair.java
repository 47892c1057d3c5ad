/*
 * Immutable pair of a string name and an integer count, set once at construction.
 */
package unnamed;

public final class StringIntPair {
    public final String name;
    public final int count;

    public StringIntPair(String str, int i) {
        this.name = str;
        this.count = i;
    }
}
