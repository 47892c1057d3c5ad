/*
 * Continuation frame for FloatAnimator.animateValue. On resume, it stores the result, sets the
 * high bit of label, and re-enters animateValue with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation5 extends ContinuationImpl2 {

  public Object result;
  public int label;
  public final FloatAnimator animator;

  public ResumeContinuation5(FloatAnimator floatAnimator, ContinuationImpl2 continuationImpl2) {
    super(continuationImpl2);
    this.animator = floatAnimator;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.animator.animateValue(null, 0.0f, null, this);
  }
}
