/*
 * Layout node that registers itself with a ToolbarRequester while attached and takes bounds
 * samples from fallbackProvider, caching the last non-null result. getOffset returns the packed
 * form of the current sample, and getSettings returns a lazily created flow.
 */
package unnamed;

public final class ValueProvidingNode extends ChainedNode implements LifecycleAware, TrackDataSource {

    public final LazyValue lazyInfo;
    public ToolbarRequester requester;
    public UnaryFunction primaryProvider;
    public UnaryFunction alternateProvider;
    public UnaryFunction fallbackProvider;
    public NodeBounds cachedValue;
    public RenderState2 state;

    public ValueProvidingNode(ToolbarRequester requester, UnaryFunction primaryProvider, UnaryFunction alternateProvider, UnaryFunction fallbackProvider) {
        this.requester = requester;
        this.primaryProvider = primaryProvider;
        this.alternateProvider = alternateProvider;
        this.fallbackProvider = fallbackProvider;
        // The settings flow is created by the Initializer on the first getSettings call, not here.
        this.lazyInfo = LazyFactory.lazy(new Initializer(this, (byte) 18));
        // Until a non-null sample arrives, samples and offsets come from UNSPECIFIED.
        this.cachedValue = NodeBounds.UNSPECIFIED;
    }

    @Override
    public final void onAttach() {
        // Attach and detach both update the requester's state and fragment, so the requester
        // points at this node only while it is attached.
        this.requester.state = AttachState.Attached;
        this.requester.fragment = this;
    }

    @Override
    public final void onDetach() {
        this.requester.state = AttachState.Detached;
        this.requester.fragment = null;
    }

    @Override
    public final long getOffset(LayoutElement element) {
        return this.getSample(element).packed();
    }

    // keeps the last non-null value and returns it while detached
    @Override
    public final NodeBounds getSample(LayoutElement src) {
        if (!this.isAttached) {
            return this.cachedValue;
        }
        NodeBounds result = (NodeBounds) this.fallbackProvider.invoke(src);
        if (result == null) {
            return this.cachedValue;
        }
        this.cachedValue = result;
        return result;
    }

    @Override
    public final FilteredFlow getSettings() {
        return (FilteredFlow) this.lazyInfo.getValue();
    }


}
