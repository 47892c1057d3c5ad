package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block TrackingActivity launches on the positive answer of dialog 35884 (kind 6).
 * No file of the program shows dialog 35884 or says what kind 6 does, so the block completes
 * without work; the other kinds' callers (track list, unsaved track data, waypoint details) wait
 * in src/pending.
 */
public final class LayerUrlCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Object target;
    public final Continuation<? super Unit> continuation;
    public final byte kind;

    public LayerUrlCoroutine(Object target, Continuation<? super Unit> continuation, byte kind) {
        this.target = target;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
