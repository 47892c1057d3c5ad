/*
 * Continuation for CacheViewModel.loadStorageUsage. resume stores the result, sets label's top bit
 * while keeping its lower bits, and calls loadStorageUsage again with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public final CacheViewModel owner;
    public Object result;
    public int label;

    public ResumeContinuation2(CacheViewModel owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStorageUsage(this);
    }
}
