/*
 * Stores each resumed value, sets the top bit of continuationState and calls owner.run(null,
 * this), handing this continuation back to the suspending task.
 */
package unnamed;

public final class ResumeContinuation3 extends k01 {
   public int continuationState;
   public Object result;
   public final SuspendingTask owner;
   public Object value;

   public ResumeContinuation3(SuspendingTask owner, i01 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object u(Object value) {
      this.value = value;
      // the sign bit marks the continuation as resumed
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
