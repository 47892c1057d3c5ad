/*
 * Tagged result with tag 1 that also carries a parsable byte callback.
 */
package unnamed;

public final class IndexedResult extends TaggedResult {
    public final ParsableBytes callback;

    public IndexedResult(int result, ParsableBytes callback) {
        super((byte) 1, result);
        this.callback = callback;
    }
}
