/*
 * Continuation frame for owner.refresh. On resume it stores the delivered value, sets the sign bit
 * of stateBits, and re-enters refresh with itself so refresh can continue from there.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResult extends ContinuationImpl {
  public Object result;
  public int stateBits;
  public final SourceViewModel owner;

  public SuspendResult(SourceViewModel owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit flags that a result has been delivered before re-entering.
    stateBits |= 0x80000000;
    return owner.refresh(this);
  }
}
