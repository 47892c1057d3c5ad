/*
 * Holds the suspended state of FlingScrollBehavior.animateToStart and calls back into it with the
 * resumed value.
 */
package unnamed;

public final class HandlerSuspendContinuation extends k01 {
   public Object result;
   public int label;
   public final FlingScrollBehavior handler;

   public HandlerSuspendContinuation(FlingScrollBehavior handler, k01 completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      // The sign bit flags the call to animateToStart as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.handler.animateToStart(this);
   }
}
