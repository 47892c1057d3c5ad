/*
 * Holds one object reference, fixed when the holder is constructed.
 */
package unnamed;

public final class ValueHolder8 {
    public final Object value;

    public ValueHolder8(Object obj) {
        this.value = obj;
    }
}
