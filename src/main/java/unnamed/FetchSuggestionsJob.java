/*
 * A coroutine body that asks SuggestViewModelKt.fetchSuggestions to load suggestions for the
 * stored latitude and longitude into the view model, and ends with Unit. label is its resume
 * point: 0 on the first run, 1 after the fetch suspended and then resumed.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The job SuggestMapsforgeMapsActivity starts (kind 1): fetches the maps suggested for the place
 * into the view model (SuggestViewModelKt.fetchSuggestions).
 */
public final class FetchSuggestionsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SuggestViewModel viewModel;
    public final double lat;
    public final double lon;
    public final byte kind;
    public int label;

    public FetchSuggestionsJob(SuggestViewModel viewModel, double lat, double lon, Continuation continuation, byte kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.lat = lat;
        this.lon = lon;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each create returns a new instance with the same arguments and the given continuation,
        // so every launch runs its own state from label 0.
        return new FetchSuggestionsJob(this.viewModel, this.lat, this.lon, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchSuggestionsJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set to 1 before the call. If the fetch suspends, the resume enters case
                // 1, which only rethrows a failure.
                this.label = 1;
                if (SuggestViewModelKt.fetchSuggestions(this.viewModel, this.lat, this.lon, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
