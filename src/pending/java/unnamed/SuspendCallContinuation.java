/*
 * A continuation for SuspendHost.suspendCall. invokeSuspend records the resumed value in result
 * and sets the top bit of stateBits with Integer.MIN_VALUE. It then calls host.suspendCall(null,
 * 0, this) again and returns what that call returns.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl2 {
    public SuspendHost pending;
    public final SuspendHost host;
    public SourceHolder source;
    public TargetHolder target;
    public CoroutineScope wrapper;
    public ScopeCache cache;
    public Object result;
    public int stateBits;

    public SuspendCallContinuation(SuspendHost host, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object objSuspendCall = this.host.suspendCall(null, 0, this);
        return objSuspendCall;
    }
}
