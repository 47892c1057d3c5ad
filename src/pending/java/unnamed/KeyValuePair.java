/*
 * Holder with final fields pairing a PairKey and a PairValue; neither is checked for null.
 */
package unnamed;

public final class KeyValuePair {
    public final PairKey key;
    public final PairValue value;

    public KeyValuePair(PairKey key, PairValue value) {
        this.key = key;
        this.value = value;
    }
}
