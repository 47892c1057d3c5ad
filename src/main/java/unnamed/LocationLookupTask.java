/*
 * Runs as a two-argument suspend block: create copies the callback, formatter and position into a
 * new instance bound to the given continuation, invoke starts that copy, and invokeSuspend is a
 * two-state machine keyed on label. In state 0 the formatter call is moved to the IO dispatcher.
 * If that call suspends, a later resume enters state 1 with its result. Either way the result
 * reaches the callback in the context the block was started in.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Looks up the text for a position off the main thread (the formatter's answer, such as the place
 * name of a reverse lookup, or null) and hands it to the callback in the caller's context.
 */
public final class LocationLookupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final CoordinateFormatter formatter;
    public final double latitude;
    public final double longitude;
    /**
     * The resume point: 0 before the lookup, 1 once it is handed to the IO dispatcher; any other
     * value means resume came before invoke.
     */
    public int label;

    public LocationLookupTask(Function1 callback, CoordinateFormatter formatter, double latitude, double longitude, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.formatter = formatter;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LocationLookupTask(this.callback, this.formatter, this.latitude, this.longitude, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh instance from create, so launching the same task twice never
        // shares a label.
        return ((LocationLookupTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before withContext so that a suspended lookup resumes into case
                // 1 with the formatter's answer.
                this.label = 1;
                final CoordinateFormatter formatter = this.formatter;
                final double lat = this.latitude;
                final double lon = this.longitude;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> formatter.format(lat, lon), this);
                // A suspended withContext returns the marker, and the result arrives later through
                // resumption.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed lookup is rethrown here, so the callback is only called with a result.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return this.callback.invoke(result);
    }
}
