/*
 * Holds the fields of a suspended Animation3.collect call, a collector, flow, function, scope,
 * last result and label, and re-enters collect when resumed.
 */
package unnamed;

public final class ContinuationState2 extends ContinuationBase {
    public FlowCollector collector;
    public Flow flow;
    public Function sharedFlow;
    public ComputeState scope;
    public Object result;
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of resultLabel is set with Integer.MIN_VALUE before collect is called
        // again, with this object as its last argument and null or 0 for the rest.
        this.resultLabel |= Integer.MIN_VALUE;
        return Animation3.collect(null, null, 0L, null, this);
    }

    public ContinuationState2(Continuation continuation) {
        super(continuation);
    }
}
