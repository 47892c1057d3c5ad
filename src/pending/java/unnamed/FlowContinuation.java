package unnamed;

/**
 * Suspend state for runExclusive; the high bit of label marks a resume.
 */
public final class FlowContinuation extends ContinuationBase {
	public ResourceKey2 state;
	public gf4 flow;
	public final MutexStateHolder owner;
	public int label;
	public Object result;

	public FlowContinuation(MutexStateHolder mutexStateHolder, ContinuationBase continuationBase) {
		super(continuationBase);
		this.owner = mutexStateHolder;
	}

	@Override
	public final Object u(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		// Calls the owner again with this object so that it resumes at the saved label.
		return this.owner.runExclusive(null, this);
	}
}
