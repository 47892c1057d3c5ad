/*
 * Mutable holder for a key, a value and an item list with value equality: two instances are equal
 * and hash alike when all three fields match, nulls included.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Wrapper class to group key, value and items.
 */
public final class NamedValues {
    public String key;
    public String value;
    public List items;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NamedValues)) return false;
        NamedValues that = (NamedValues) o;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value)
                && Objects.equals(items, that.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, value, items);
    }
}
