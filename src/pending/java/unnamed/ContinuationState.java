/*
 * Resumption object for RangeReader.readRange. invokeSuspend stores the resumed value in result,
 * sets the sign bit of resumeIndex, and calls readRange again with this object, returning what
 * readRange returns.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public long position;
    public Object result;
    public int resumeIndex;
    public final RangeReader delegate;

    public ContinuationState(RangeReader rangeReader, ContinuationBase completion) {
        super(completion);
        this.delegate = rangeReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return this.delegate.readRange(0L, 0L, this);
    }
}
