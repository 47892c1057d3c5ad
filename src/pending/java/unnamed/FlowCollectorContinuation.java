/*
 * Continuation for Lists2.emit: invokeSuspend saves the resumed value, sets the sign bit of
 * labelBits and re-enters emit with this object.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationBase {
    public CollectorRef collector;
    public FlowEmitter emitter;
    public Object value;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return Lists2.emit(null, null, this);
    }

    public FlowCollectorContinuation(ContinuationRef completion) {
        super(completion);
    }
}
