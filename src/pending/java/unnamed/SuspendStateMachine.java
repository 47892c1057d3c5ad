package unnamed;

/**
 * Continuation passed to PointerGestures.awaitGesture. The fields keep its state between
 * suspensions.
 */
public final class SuspendStateMachine extends ContinuationImpl2 {

    public GestureScope scope;
    public PointerIdHolder collector;
    public PointerInputChange pending;

    public Object result;
    public int labelBits;

    // Stores the result, flags the resumption in the sign bit and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return PointerGestures.awaitGesture(null, null, null, this);
    }

  public SuspendStateMachine(Continuation completion) {
    super(completion);
  }

}
