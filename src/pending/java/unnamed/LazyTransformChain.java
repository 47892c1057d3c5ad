/*
 * Every query resolves the request through the LazyDelegate and forwards to it. transform resolves
 * nothing. It wraps the new parent and this instance into a ChainedProvider and returns a fresh
 * wrapper over the same source, so chains can nest. getFinalValue unwraps those nested wrappers.
 */
package unnamed;

import java.util.List;

/**
 * Request whose value is computed lazily from a provider; all calls are forwarded to the resolved request.
 */
public final class LazyTransformChain extends BaseRequest {
    public final ValueSource source;
    public final Callback provider;
    public final LazyDelegate lazy;

    public LazyTransformChain(ValueSource response, Callback provider) {
        this.source = response;
        this.provider = provider;
        this.lazy = new LazyDelegate(response, provider);
    }

    @Override // unnamed.BaseRequest
    public final List getValues() {
        return getResolved().getValues();
    }

    @Override // unnamed.BaseRequest
    public final FormatInfo getFormat() {
        return getResolved().getFormat();
    }

    @Override // unnamed.BaseRequest
    public final Span getSpan() {
        return getResolved().getSpan();
    }

    @Override // unnamed.BaseRequest
    public final TypeInfo getTypeInfo() {
        return getResolved().getTypeInfo();
    }

    @Override // unnamed.BaseRequest
    public final boolean isDefined() {
        return getResolved().isDefined();
    }

    @Override // unnamed.BaseRequest
    public final BaseRequest transform(ChainParent chain) {
        // The combined provider refers to this instance, so the new wrapper's result depends on
        // this one's.
        ChainedProvider combined = new ChainedProvider(chain, this, (byte) 3);
        return new LazyTransformChain(this.source, combined);
    }

    @Override // unnamed.BaseRequest
    public final ChainStep getFinalValue() {
        BaseRequest result = getResolved();
        // A resolved request may itself be a wrapper. For example, after two transform calls the
        // value is nested twice, so the loop keeps resolving until a plain request remains, which
        // is then cast to ChainStep.
        while (result instanceof LazyTransformChain) {
            result = ((LazyTransformChain) result).getResolved();
        }
        return (ChainStep) result;
    }

    public final BaseRequest getResolved() {
        // The provider's result must be a BaseRequest, or this cast fails.
        return (BaseRequest) this.lazy.getValue();
    }

    @Override
    public final String toString() {
        LazyValueBase lazyValue = this.lazy;
        // A value is printed only once computation has finished, so calling toString never starts
        // or touches an unfinished computation.
        if (lazyValue.state != ComputeState.NOT_COMPUTED && lazyValue.state != ComputeState.COMPUTING) {
            return getResolved().toString();
        }
        return "<Not computed yet>";
    }
}
