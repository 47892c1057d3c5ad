package unnamed;

import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.TrackingService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the track details screen launches when its delete was confirmed (kind 10):
 * the screen's track is deleted with its points and segments, then the screen closes; and the one
 * locate me launches (kind 13, NavigationBinder.loadAndStart), the first commit's
 * processLastKnownLocation (SuspendTaskLambda.kt). The other kinds' callers wait in src/pending.
 */
public final class SuspendTaskLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Object target;
    public final Object db;
    public final Continuation<? super Unit> continuation;
    public final byte kind;

    public SuspendTaskLambda(Object target, Object db, Continuation<? super Unit> continuation, byte kind) {
        this.target = target;
        this.db = db;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        if (kind == 13) {
            return SuspendTaskLambdaKt.processLastKnownLocation((TrackingService) target, (NavigationBinder) db, completion);
        }
        if (kind == 10) {
            TrackDetailsFragmentActivity activity = (TrackDetailsFragmentActivity) target;
            ((TrackDatabase) db).deleteTracks(new long[]{activity.trackId});
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
