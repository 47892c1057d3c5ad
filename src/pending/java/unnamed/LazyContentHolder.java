/*
 * Wraps a host module whose content view is built on first request: getContent reads a
 * publication-mode lazy value whose initializer is bound to this holder.
 */
package unnamed;

public final class LazyContentHolder extends BaseLazyHolder implements ContentHolder {
    public final InputMethodManagerLazy lazyContent;

    @Override
    public final ContentView getContent() {
        return (ForwardingType) this.lazyContent.getValue();
    }

    public LazyContentHolder(ModuleHost host, ModuleConfig config) {
        super(host,config);
        LazyInitializer initializer = new LazyInitializer(this, (byte)29);
        this.lazyContent = LazyFactory2.lazy(LazyMode.PUBLICATION, initializer);
    }

}
