/*
 * Continuation that, on resume, stores the result, sets the top bit of state and calls
 * Coroutines.runSuspend with itself and null for every other argument; its other fields are not
 * touched here.
 */
package unnamed;

public final class StateContinuation extends ContinuationBase {

    public int state;
    public Object result;
    public Object scope;
    public Object payload;
    public Object key;
    public Object item;
    public Object values;
    public Object input;
    public Object left;
    public Object right;
    public Function mapper;

    public StateContinuation(ContinuationHandle continuation) {
        super(continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        Object object_;
        result = obj;
        state |= 0x80000000;
        object_ = Coroutines.runSuspend(null, null, null, null, null, this);
        return object_;
    }
}
