/*
 * Runs as a two-argument coroutine body. invoke builds a fresh copy bound to the given
 * continuation and starts its state machine. Label 0 launches the One Call request on the IO
 * dispatcher, and label 1 is where the coroutine resumes once that request completes. Either path
 * leaves a FetchResult, which becomes a parsed forecast or an error text for the callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.miberen.weather.OWMOneCallApiWeatherData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads the One Call forecast for a position off the main thread, reads the JSON answer and hands
 * the forecast (null when the request or the answer failed) and an error text (null on success)
 * to the callback in the caller's context.
 */
public final class ForecastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final double latitude;
    public final double longitude;
    public final int kind;
    /**
     * Resume point of the state machine: 0 before the request, 1 after it was started; any other
     * value means a resume without invoke.
     */
    public int label;

    public ForecastTask(Function2 callback, double latitude, double longitude, Continuation continuation, int kind) {
        super(2, continuation);
        this.callback = callback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ForecastTask(this.callback, this.latitude, this.longitude, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ForecastTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before withContext, so a later resumption lands in case 1,
                // which takes the request's outcome from result.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new OneCallRequest(this.latitude, this.longitude, null), this);
                // When the request suspends, the marker goes back to the caller, and this method
                // runs again with label 1 once the request completes.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        FetchResult fetched = (FetchResult) result;
        OWMOneCallApiWeatherData data = null;
        String error = null;
        // A null body stands for a failed request; for example, code 404 gives the error "HTTP
        // 404" and data stays null.
        if (fetched.body == null) {
            error = "HTTP " + fetched.code;
        } else {
            try {
                data = new Gson().fromJson(fetched.body, OWMOneCallApiWeatherData.class);
            } catch (RuntimeException e) {
                error = String.valueOf(e.getMessage());
            }
        }
        // Whatever the callback returns becomes the coroutine's result.
        return this.callback.invoke(data, error);
    }
}
