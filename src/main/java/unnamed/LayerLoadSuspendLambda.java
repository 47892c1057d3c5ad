package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The background load of DbHelper.requestProfile (the track details' Fetch height data): the
 * points of the track's segment (-1 the whole track) go to the height service in one request
 * (DbHelper.fetchWebElevation), which stores the profile it answers; the outcome goes to the
 * callback on the main thread.
 */
public final class LayerLoadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatefulHolder callback;
    public final DbHelper db;
    public final long trackId;
    public final int segment;

    public LayerLoadSuspendLambda(StatefulHolder callback, DbHelper db, long trackId, int segment, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.db = db;
        this.trackId = trackId;
        this.segment = segment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LayerLoadSuspendLambda(callback, db, trackId, segment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LayerLoadSuspendLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList points = new ArrayList();
        TileSource2 bundle = ((TrackDatabase) TrackDatabase.holder.getInstance(db.context)).loadBundle(trackId, segment);
        if (bundle != null) {
            for (Object seg : bundle.segments) {
                points.addAll(((CachedSegmentList) seg).items);
            }
        }
        ProfileResult profile = DbHelper.fetchWebElevation(db, trackId, points, segment);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(profile));
        return Unit.INSTANCE;
    }
}
