/*
 * Continuation for TextClassificationRepository.classifyText. On resume it stores the result, sets
 * the sign bit of suspendLabel and calls classifyText again with null, 0 and this object,
 * returning whatever that call returns. The saved fields are not touched here.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {

    public Object result;
    public int suspendLabel;

    public ClassificationRequest savedList;
    public long savedOffset;
    public Object savedState;
    public Object savedArg;

    public final TextClassificationRepository owner;

    public SuspendContinuation3(TextClassificationRepository owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.owner.classifyText(null, 0L, null, this);
    }
}
