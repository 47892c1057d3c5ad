/*
 * Continuation frame for ContinuationOwner.process: the fields hold suspended state, and u stores
 * the resumed result and calls process again with this frame.
 */
package unnamed;

public final class MapRouteContinuation extends ContinuationBase {

    public Scope scope;
    public nd0 context;
    public int label;
    public Object result;
    public final ContinuationOwner owner;


    public MapRouteContinuation(ContinuationOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
