/*
 * One-method callback that takes a SuspendFunction and a Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public interface SuspendAction {
    Object invoke(SuspendFunction suspendFunction, Continuation continuation);
}
