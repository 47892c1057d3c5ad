/*
 * Holds a KeyTypeId and a PairValue in final fields that the constructor sets once.
 */
package unnamed;

public final class PairHolder {
    public final PairValue second;
    public final KeyTypeId first;

    public PairHolder(KeyTypeId first, PairValue second) {
        this.second = second;
        this.first = first;
    }
}
