/*
 * Runs a single coroutine body as a Kotlin SuspendLambda. For caseId 24 it refills a TierBucket's
 * item list from the given points, has the bucket rebuild from them, marks it loaded and hands it
 * to a Listener. A caller builds a worker with owner, primary and extra; create copies it onto a
 * new completion, and invoke runs that copy at once. Any other caseId makes create or
 * invokeSuspend throw IllegalStateException.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/LayerFileWorker.java: kind 24 (a TierBucket
// builds its point levels from the points given, then tells its Listener), until the whole file
// comes in and replaces it.

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LayerFileWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the bundled coroutine bodies runs.
    public final byte caseId;
    public Object owner;
    public final Object extra;
    public final Object primary;

    public LayerFileWorker(Object owner, Object primary, Object extra, Continuation completion, byte caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.owner = owner;
        this.primary = primary;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        final byte caseId = this.caseId;
        final Object extra = this.extra;
        Object primary = this.primary;
        switch (caseId) {
            case 24:
                // Arguments go back in the constructor's owner, primary, extra order, so the copy
                // carries the same three objects in the same fields.
                return new LayerFileWorker((TierBucket) this.owner, (List) primary, (Listener) extra, completion, (byte) 24);
        }
        throw new IllegalStateException("LayerFileWorker kind " + caseId + " is not in the partial copy");
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (this.caseId) {
            case 24:
                ((LayerFileWorker) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
        return ((LayerFileWorker) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseId) {
            case 24: {
                ResultKt.throwOnFailure(result);
                TierBucket bucket = (TierBucket) this.owner;
                ArrayList clusterPoints = bucket.items0;
                // Clearing first leaves the bucket holding exactly the given points, with nothing
                // left from an earlier load.
                clusterPoints.clear();
                List items = (List) this.primary;
                clusterPoints.addAll(items);
                bucket.rebuild(clusterPoints);
                // The flags change only after rebuild returns, so if rebuild throws, the bucket
                // keeps its loading state and the listener is never called.
                bucket.loading = false;
                bucket.done = true;
                Listener listener = (Listener) this.extra;
                listener.onLoaded(bucket);
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("LayerFileWorker kind " + this.caseId + " is not in the partial copy");
    }
}
