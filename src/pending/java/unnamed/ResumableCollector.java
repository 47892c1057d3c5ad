/*
 * Continuation object that carries scope, collector, flow state and a flag for
 * LoadCallback.collect across suspension points.
 */
package unnamed;

public final class ResumableCollector extends ContinuationBase {
   public ResumableCollector(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int label = this.label;
      // The result is stored and Integer.MIN_VALUE is ORed into label. collect is then re-entered
      // with null arguments and this object as its continuation.
      this.label = label | Integer.MIN_VALUE;
      return LoadCallback.collect(null, null, false, this);
   }

   public CoroutineScope scope;
   public FlowCollector collector;
   public SuspendFunction flowState;
   public boolean suspended;
   public Object result;
   public int label;
}
