/*
 * Plain mutable holder with two public fields: an untyped value and a ViewModelStoreType source.
 */
package unnamed;

public final class ValueHolder4 {
    public Object value;
    public ViewModelStoreType source;
}
