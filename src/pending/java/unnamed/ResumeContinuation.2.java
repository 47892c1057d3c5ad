/*
 * Continuation that, on resume, saves the result, sets the top bit of state while keeping the
 * other bits, and re-enters machine.resume with itself.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {

    public int state;
    public Object result;
    public final StateMachine machine;
    public Object pending;

    public ResumeContinuation(StateMachine machine, ContinuationHandle continuation) {
        super(continuation);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        result = obj;
        state |= 0x80000000;
        object = machine.resume(null, this);
        return object;
    }
}
