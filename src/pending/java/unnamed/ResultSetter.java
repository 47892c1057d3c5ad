/*
 * Resumes the owner's continuation with a snackbar result. Opcode 0 gives Dismissed and returns
 * TRUE; any other opcode gives ActionPerformed and returns Unit.
 */
package unnamed;

public final class ResultSetter implements Callback {
   public ResultSetter(ResourceKey owner, byte opcode) {
      this.opcode = opcode;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      byte opcode = this.opcode;
      ResourceKey owner = this.owner;
      switch(opcode) {
         case 0: {
            Continuation2 continuation = owner.value;
            // Resumes only when the state is an ActiveContinuation; otherwise nothing is resumed,
            // but the return value is the same.
            if (continuation.getState() instanceof ActiveContinuation) {
               continuation.resume(SnackbarResult.Dismissed);
            }

            return Boolean.TRUE;
         }
         default: {
            Continuation2 continuation = owner.value;
            if (continuation.getState() instanceof ActiveContinuation) {
               continuation.resume(SnackbarResult.ActionPerformed);
            }

            return Unit.INSTANCE;
         }
      }
   }

   public final byte opcode;
   public final ResourceKey owner;
}
