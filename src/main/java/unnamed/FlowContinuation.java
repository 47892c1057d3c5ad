/*
 * Holds the state of MutexStateHolder.runExclusive across a suspension. On resumption it stores
 * the result, sets the sign bit of label and calls runExclusive again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class FlowContinuation extends ContinuationImpl {
	public ResourceKey2 state;
	public Mutex flow;
	public final MutexStateHolder owner;
	public int label;
	public Object result;

	public FlowContinuation(MutexStateHolder mutexStateHolder, Continuation continuationBase) {
		super(continuationBase);
		this.owner = mutexStateHolder;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.runExclusive(null, this);
	}
}
