/*
 * Decorates a Resolver. accepts defers entirely to the delegate, while resolve takes the
 * delegate's future and passes it, with the wrapper function, to ResourceHelperBase.transform on
 * Executors2.INSTANCE.
 */
package unnamed;

public final class DecoratedResolver implements Resolver {
    public final Resolver delegate;
    public final TransformFunction wrapper;

    public DecoratedResolver(Resolver resolver, TransformFunction function) {
        this.delegate = resolver;
        this.wrapper = function;
    }

    @Override
    public final ExecutableFuture resolve(Request request, Options options) {
        // The request and options reach the delegate unchanged; only its result goes through the
        // wrapper.
        return ResourceHelperBase.transform(this.delegate.resolve(request, options), this.wrapper, Executors2.INSTANCE);
    }

    @Override
    public final boolean accepts(Request request, Options options) {
        return this.delegate.accepts(request, options);
    }
}
