/*
 * An immutable pair of any tag object and a ValueSource, implementing Tagged, with no behaviour
 * beyond holding both.
 */
package unnamed;

public final class TaggedValue2 implements Tagged {
    public final Object tag;
    public final ValueSource source;

    public TaggedValue2(Object obj, ValueSource valueSource) {
        this.tag = obj;
        this.source = valueSource;
    }
}
