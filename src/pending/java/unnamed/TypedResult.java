/*
 * Holds a scope, lookup, cursor and count as final fields, and tags itself with byte 25 through
 * the TaggedValue constructor.
 */
package unnamed;

public final class TypedResult extends TaggedValue {
    public final ResultScope scope;
    public final Logger2 lookup;
    public final ResultCursor cursor;
    public final Integer count;
    public TypedResult(ResultScope scope, Logger2 lookup, ResultCursor cursor, Integer count) {
        super((byte) 25);
        this.scope = scope;
        this.lookup = lookup;
        this.cursor = cursor;
        this.count = count;
    }
}
