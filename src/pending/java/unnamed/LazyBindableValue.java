/*
 * A bindable value whose holder is built on demand: each constructor passes its arguments to
 * BindableValueBase and sets up lazyValue from a LazyInitializer of kind 0. asHolder,
 * getLazyHolder, get and getValue all resolve the holder through lazyValue.getValue().
 */
package unnamed;

public class LazyBindableValue extends BindableValueBase implements Accessor {

    public final InputMethodManagerLazy lazyValue;

    public LazyBindableValue(ModuleHost moduleHost, String name, String label, Object initialValue) {
        super(moduleHost, name, label, null, initialValue);
        lazyValue = LazyFactory2.lazy(LazyMode.PUBLICATION,
                new LazyInitializer(this, (byte) 0));
        LazyFactory2.lazy(LazyMode.PUBLICATION,
                new LazyInitializer(this, (byte) 1));
    }

    public LazyBindableValue(ModuleHost moduleHost, ModuleConfig conf) {
        super(moduleHost, conf);
        lazyValue = LazyFactory2.lazy(LazyMode.PUBLICATION,
                new LazyInitializer(this, (byte) 0));
        LazyFactory2.lazy(LazyMode.PUBLICATION,
                new LazyInitializer(this, (byte) 1));
    }

    @Override
    public final BindableHolder asHolder() {
        return (LazyHolder) lazyValue.getValue();
    }

    @Override
    public final Object get() {
        // Unwraps the holder's value; getValue delegates here, so both return the same object.
        return ((LazyHolder) lazyValue.getValue()).value();
    }

    @Override
    public final LazyHolder getLazyHolder ()
    {
        return (LazyHolder) lazyValue.getValue();
    }

    @Override
    public final Object getValue() {
        return get();
    }
}
