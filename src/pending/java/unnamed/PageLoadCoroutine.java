/*
 * One suspend-lambda class serves three callers, told apart by label. Label 0 reports a time range
 * to a CopyFileDialogFragment through updateProgress, 1 posts a ProgressInfo to a
 * ProgressViewModel's progressState, and any other value posts one to a SourceViewModel's
 * resultState. Each instance captures a receiver, a payload (a Context for label 0, a CharSequence
 * otherwise) and a start and end time. create copies those captures into a new instance for a
 * fresh continuation, and invoke runs that copy at once. invokeSuspend never suspends, so each
 * call finishes in one step.
 */
package unnamed;

import android.content.Context;

public final class PageLoadCoroutine extends SuspendLambda implements Function2 {
    public final Object receiver;
    public final long endMillis;

    public final Object payload;
    public final long startMillis;

    /**
     * Selects the body in create, invoke and invokeSuspend; the first constructor sets 0 and the
     * second sets the given byte.
     */
    public final byte label;

    public PageLoadCoroutine(CopyFileDialogFragment dialogFrag, Context ctx, long startMillis, long endMillis, Continuation cont) {
        // Arity 2 matches the two arguments taken by Function2.invoke.
        super(2, cont);
        this.label = 0;
        this.receiver = dialogFrag;
        this.payload = ctx;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    /**
     * create later casts the holder to ProgressViewModel for label 1 and to SourceViewModel for
     * any other nonzero label, so the holder must be of the matching type.
     */
    public PageLoadCoroutine(BaseViewModel holder, long tsStart, long tsEnd, CharSequence info, Continuation continuation, byte labelHolder) {
        super(2, continuation);
        this.label = labelHolder;
        this.receiver = holder;
        this.startMillis = tsStart;
        this.endMillis = tsEnd;
        this.payload = info;
    }

    @Override
    public final Continuation create(Continuation cont, Object value) {
        byte label = this.label;
        Object payload = this.payload;
        Object receiv = this.receiver;
        switch (label) {
            case 0:
                return new PageLoadCoroutine((CopyFileDialogFragment) receiv, (Context) payload, this.startMillis, this.endMillis, cont);
            case 1:
                return new PageLoadCoroutine((ProgressViewModel) receiv, this.startMillis, this.endMillis, (CharSequence) payload, cont, (byte) 1);
            default:
                return new PageLoadCoroutine((SourceViewModel) receiv, this.startMillis, this.endMillis, (CharSequence) payload, cont, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte label = this.label;
        Unit p1u = Unit.INSTANCE;
        // p1 must be a ContentSource or this cast throws; it is then passed to create, which
        // ignores it, and all three cases run the same steps.
        ContentSource p1cs = (ContentSource) p1;
        Continuation p2c = (Continuation) p2;
        Object pcc;
        switch(label) {
            case 0: {
                pcc = this.create(p2c, p1cs);
                ((PageLoadCoroutine) pcc).invokeSuspend(p1u);
                return p1u;
            }
            case 1: {
                pcc = this.create(p2c, p1cs);
                ((PageLoadCoroutine) pcc).invokeSuspend(p1u);
                return p1u;
            }
            default: {
                pcc = this.create(p2c, p1cs);
                ((PageLoadCoroutine) pcc).invokeSuspend(p1u);
                return p1u;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        byte label = this.label;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (label) {
            case 0: {
                // $result goes to ResultUtil.throwOnFailure before any state is touched.
                ResultUtil.throwOnFailure($result);
                CopyFileDialogFragment v1 = (CopyFileDialogFragment) receiver;
                v1.updateProgress((Context) payload, this.startMillis, this.endMillis, false);
                break;
            }
            case 1: {
                ResultUtil.throwOnFailure($result);
                MutableLiveValue liveVal = ((ProgressViewModel) receiver).progressState;
                // The view model's state is replaced with a new ProgressInfo built from the
                // captured start, end and text, with false as its last argument.
                liveVal.setValue(new ProgressInfo(this.startMillis, this.endMillis, (CharSequence) payload, false));
                break;
            }
            default: {
                ResultUtil.throwOnFailure($result);
                MutableLiveValue liveVal = ((SourceViewModel) receiver).resultState;
                liveVal.setValue(new ProgressInfo(this.startMillis, this.endMillis, (CharSequence) payload, false));
            }
        }

        return unit;
    }
}
