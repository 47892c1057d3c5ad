/*
 * Value object for one search suggestion: a term, a type narrowed to a byte and an item id, with
 * equality and hashing over all three.
 */
package unnamed;

public final class SearchSuggestion {
    public final String term;
    public final byte type;
    public final long itemId;

    public SearchSuggestion(int type, long itemId, String term) {
        this.term = term;
        // An int type above 127 wraps around, e.g. 200 becomes -56, and equals, hashCode and
        // toString all see the narrowed value.
        this.type = (byte) type;
        this.itemId = itemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchSuggestion) {
                SearchSuggestion other = (SearchSuggestion) obj;
                return Objects2.areEqual(this.term, other.term) && this.type == other.type && this.itemId == other.itemId;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the term's hash times 31, lets HashCodes.combine fold in the type, then adds
        // the item id's Long hash.
        int i = this.term.hashCode() * 31;
        int j = HashCodes.combine(this.type, i, 31);
        return Long.hashCode(this.itemId) + j;
    }

    @Override
    public final String toString() {
        return "SearchSuggestion(term=" + this.term + ", type=" + ((int) this.type) + ", itemId=" + this.itemId + ")";
    }
}
