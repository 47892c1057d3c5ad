/*
 * Continuation frame for BaseSyncTask.execute: u stores the resumed result, sets the sign bit of
 * label and calls execute(null, this) again.
 */
package unnamed;

public final class RouteListContinuation extends ContinuationBase {
    public final BaseSyncTask owner;
    public int label;
    public Object result;

    public RouteListContinuation(BaseSyncTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
