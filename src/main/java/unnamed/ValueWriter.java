/*
 * Abstract hook that writes a given value into a TaggedHolder.
 */
package unnamed;

public abstract class ValueWriter {
    public abstract void write(Object value, TaggedHolder holder);
}
