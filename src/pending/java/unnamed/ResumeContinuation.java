/*
 * Resumes a suspended advanceCounter call on the activity and keeps the value it was resumed with.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final PageCounterMapActivity activity;

    public ResumeContinuation(PageCounterMapActivity activity, ContinuationImpl2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits before handing itself back to
        // advanceCounter.
        this.label |= Integer.MIN_VALUE;
        return this.activity.advanceCounter(this);
    }
}
