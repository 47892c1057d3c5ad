/*
 * Turns a transition's current segment into values for a StateHolder. writeProvider maps the ends
 * of a segment to keys, and readProvider maps the whole segment to a LayerFactory. Each getValue
 * call first pushes the owner's current segment through update, then reads the holder's
 * valueState.
 */
package unnamed;

public final class DelegatedState implements ValueProvider {
    public Function readProvider;
    public Function writeProvider;
    public final StateHolder stateHolder;
    public final ViewModelState owner;

    public DelegatedState(ViewModelState owner, StateHolder stateHolder, Function readProvider, Function writeProvider) {
        super();
        this.owner = owner;
        this.stateHolder = stateHolder;
        this.readProvider = readProvider;
        this.writeProvider = writeProvider;
    }

    public final void update(ImmutableRange request, Object data, TransitionHint hint) {
        Object writeKey = this.writeProvider.invoke(request.getSecond());
        // While the transition is seeking, both the initial key (from getFirst) and the target key
        // are set, and data and hint are not passed on. Otherwise only the target changes.
        if (this.owner.transition.isSeeking()) {
            this.stateHolder.updateInitialAndTarget(this.writeProvider.invoke(request.getFirst()), writeKey, (LayerFactory) this.readProvider.invoke(request));
        } else {
            this.stateHolder.updateTarget(writeKey, (LayerFactory) this.readProvider.invoke(request), data, hint);
        }
    }


    @Override
    public final Object getValue() {
        final ImmutableRange keys = this.owner.transition.getSegment();
        this.update(keys, null, null);
        return this.stateHolder.valueState.getValue();
    }
}
