/*
 * Runs one suspending helper as a two-state coroutine. The first step sets the resume point and
 * calls the helper chosen by kind, with itself as the continuation. It returns the suspension
 * marker if that call suspends. The resume step only checks the result for failure. Both kinds end
 * with Unit, and whatever value the helper returns is dropped.
 */
package unnamed;

import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The jobs of the search history screen, started in the screen's scope; kind 0 deletes the stored
 * search terms (SearchHistoryDeleteJobKt.deleteEntries), kind 1 shows how many are stored
 * (showEntryCount).
 */
public final class SearchHistoryDeleteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeleteSearchHistoryEntriesActivity activity;
    public final byte kind;
    /**
     * Resume point: 0 on the first run and 1 once the helper was called; any other value throws.
     */
    public int label;

    public SearchHistoryDeleteJob(DeleteSearchHistoryEntriesActivity activity, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A copy per launch keeps activity and kind and starts with a fresh label of 0.
        return new SearchHistoryDeleteJob(this.activity, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchHistoryDeleteJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a helper that suspends resumes into case 1 rather than
                // being called again.
                this.label = 1;
                // Any kind other than 0 runs the count.
                Object done = this.kind == 0
                        ? SearchHistoryDeleteJobKt.deleteEntries(this.activity, this)
                        : SearchHistoryDeleteJobKt.showEntryCount(this.activity, this);
                if (done == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure the helper resumed with, so the error reaches the scope that
                // launched the job.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
