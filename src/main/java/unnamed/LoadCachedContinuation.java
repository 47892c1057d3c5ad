/*
 * Holds the suspended state of MessageRepository.loadCachedMessages and calls that method again
 * with the resumed value when the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCachedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MessageRepository this$0;

   public LoadCachedContinuation(MessageRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells loadCachedMessages that this call is a resumption and not a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadCachedMessages(this);
   }
}
