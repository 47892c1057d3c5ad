package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the unsaved-track screen launches for its delete button (kind 14): the
 * unsaved recording (track id 64558) is deleted with its points and segments.
 */
public final class ActivityTrackTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Activity activity;
    public final NavigationBinder binder;
    public final Continuation<? super Unit> continuation;
    public final byte kind;

    public ActivityTrackTask(Activity activity, NavigationBinder binder, Continuation<? super Unit> continuation, byte kind) {
        this.activity = activity;
        this.binder = binder;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        ((TrackDatabase) TrackDatabase.holder.getInstance(activity)).deleteTracks(new long[]{64558L});
        return Unit.INSTANCE;
    }
}
