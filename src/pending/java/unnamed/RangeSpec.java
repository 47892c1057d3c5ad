/*
 * Holds a named numeric range with a percent and a count as a value object, compared field by
 * field and rendered through a MultiTypeHolder.
 */
package unnamed;

import java.util.Arrays;

/**
 * Immutable value type; equality and hashing cover all five fields.
 */
public final class RangeSpec {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    /**
     * Arguments are stored as given, with no check that minBound is at most maxBound or that name
     * is non-null.
     */
    public RangeSpec(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object object) {
        // A null argument fails instanceof and returns false here.
        if (!(object instanceof RangeSpec)) {
            return false;
        }
        RangeSpec rangeSpec = (RangeSpec) object;
        // The bounds and percent use Double.compare, so NaN
        // matches NaN and 0.0 differs from -0.0.
        return LazyFactory2.sameValue(this.name, rangeSpec.name) && Double.compare(this.maxBound, rangeSpec.maxBound) == 0 && Double.compare(this.minBound, rangeSpec.minBound) == 0 && this.count == rangeSpec.count && Double.compare(this.percent, rangeSpec.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // Boxed Double hashing matches Double.compare, so NaN and -0.0 hash consistently with
        // equals; a null name contributes zero.
        Object[] objectArray = new Object[]{this.name, this.maxBound, this.minBound, this.percent, this.count};
        return Arrays.hashCode(objectArray);
    }

    @Override
    public final String toString() {
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this);
        // Entries go in declaration order, unlike the hash array above.
        multiTypeHolder.put("name", this.name);
        multiTypeHolder.put("minBound", this.minBound);
        multiTypeHolder.put("maxBound", this.maxBound);
        multiTypeHolder.put("percent", this.percent);
        multiTypeHolder.put("count", this.count);
        return multiTypeHolder.toString();
    }
}
