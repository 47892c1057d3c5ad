/*
 * Runs as a Kotlin suspend lambda that builds one new TrackInfo from the captured name, category,
 * tag and source id, passes it to saveRecording, and yields that call's long result boxed. The
 * captured values travel through create, which rebuilds a fresh instance for each continuation,
 * and invoke, which starts that instance. invokeSuspend then does all the work in one step, with
 * no suspension point.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InsertRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TrackingActivity repository;
    public final String name;
    public final String category;
    public final String tag;
    public final long sourceId;

    public InsertRecordCoroutine(TrackingActivity repository, String name, String category, String tag, long sourceId, Continuation continuation) {
        // Arity 2 matches the two-argument invoke.
        super(2, continuation);
        this.repository = repository;
        this.name = name;
        this.category = category;
        this.tag = tag;
        this.sourceId = sourceId;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        return new InsertRecordCoroutine(repository, name, category, tag, sourceId, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((InsertRecordCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        TrackDatabase database = (TrackDatabase) TrackDatabase.holder.getInstance(repository);
        TrackInfo track = new TrackInfo(-1L, name, category, tag, -1.0, -1, -1, -1, 0L);
        // -1 means no source: for sourceId 42 parentId becomes 42, and for -1 the constructor's
        // value stays.
        if (sourceId != -1L) {
            track.parentId = sourceId;
        }

        return new Long(database.saveRecording(track));
    }
}
