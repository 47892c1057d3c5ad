/*
 * Suspend lambda that uses its delay value in one of two ways. In mode 0 it passes the value to
 * the upstream handler's emit and returns that result; in any other mode it passes the value to
 * the handler's cancel and returns Unit. invoke builds a fresh copy bound to the given
 * continuation and runs it at once.
 */
package unnamed;

public final class DelayedFlow extends SuspendLambda implements Function2 {

    public final byte mode;
    public final UpstreamFlow upstream;
    public final long delay;

    public DelayedFlow(UpstreamFlow upstream, long j, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.upstream = upstream;
        this.delay = j;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies keep the same upstream and delay, and any mode other than 0 becomes 1.
        switch (this.mode) {
            case 0:
                return new DelayedFlow(this.upstream, this.delay, continuation, (byte) 0);
            default:
                return new DelayedFlow(this.upstream, this.delay, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ContentSource contentSource = (ContentSource) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                // Mode 0 returns whatever invokeSuspend produced; other modes always return Unit.
                return ((DelayedFlow) create(continuation, contentSource)).invokeSuspend(unit);
            default:
                ((DelayedFlow) create(continuation, contentSource)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        long j = this.delay;
        UpstreamFlow upstreamFlow = this.upstream;
        switch (b) {
            case 0:
                // The resumed value is checked by throwOnFailure before the handler is called.
                ResultUtil.throwOnFailure(obj);
                return upstreamFlow.handler.emit(j);
            default:
                ResultUtil.throwOnFailure(obj);
                upstreamFlow.handler.cancel(j);
                return Unit.INSTANCE;
        }
    }
}
