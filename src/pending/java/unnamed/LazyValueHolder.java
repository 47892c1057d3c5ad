/*
 * Property source that returns a LazyValue's value, built from the given Producer, whatever
 * Bundle2 is passed.
 */
package unnamed;

public final class LazyValueHolder implements PropertySource {

    public final LazyValue lazyValue;

    public LazyValueHolder(Producer initializer) {
        this.lazyValue = new LazyValue(initializer);
    }

    @Override
    public final Object getValue(Bundle2 thisRef) {
        return this.lazyValue.getValue();
    }

}
