/*
 * Runs as a coroutine state machine. The first step switches to the IO dispatcher, where the
 * service call's result, or the exception it threw, comes back as one value. On return or resume,
 * that value is routed to one of two view model fields. The busy flag is cleared only once a final
 * value is in hand, not while the coroutine is suspended.
 */
package unnamed;

import android.os.Bundle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The routing engine test screen's request (started by DispatchTask kind 9 on the main scope,
 * kind 7): the routing app's service answers the request bundle off the main thread; the answer
 * goes to the view model's answer, a failure's message to its result, and busy ends either way.
 */
public final class RouteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BRouterViewModel viewModel;
    public final IBRouterService service;
    public final Bundle params;
    public final byte kind;
    /**
     * Resume point: 0 before the first run and 1 once the IO step was started; any other value
     * means resume came without invoke.
     */
    public int label;

    public RouteTask(BRouterViewModel viewModel, IBRouterService service, Bundle params, Continuation continuation, byte kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.service = service;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the fixed arguments into a fresh instance, so each launch starts with its own
        // label of 0.
        return new RouteTask(this.viewModel, this.service, this.params, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RouteTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // Set before the call so that, if it suspends, the later resume enters case 1
                    // with the IO value.
                    this.label = 1;
                    result = CoroutineLauncher.runInContext(Dispatchers.getIO(), (scope, continuation) -> {
                        // Exceptions are caught inside the IO block and returned as the value, so
                        // a failing request reaches the instanceof branch below instead of failing
                        // the coroutine.
                        try {
                            return this.service.getTrack(this.params);
                        } catch (Exception e) {
                            return e;
                        }
                    }, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    // A failure carried in the resume value is rethrown here; the finally block
                    // still clears busy, because the value is not the suspension marker.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            if (result instanceof Exception) {
                this.viewModel.result.setValue(StreamUtils.toMessage((Exception) result, this.viewModel.getApplication().getApplicationContext()));
            } else {
                // A null answer is stored as an empty string.
                this.viewModel.answer.setValue(result != null ? result : "");
            }
        } finally {
            // Skipped only while suspended, since the request is still running then.
            if (result != suspended) {
                this.viewModel.busy.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
