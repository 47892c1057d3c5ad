/*
 * Pointer input handler that runs one coroutine body, chosen by variant, through
 * CoroutineScopes.withContext with the stored Body and the pointer receiver. Variant 0 runs a
 * MapActionContinuation, variant 1 a MultiTaskCoroutine with true, and any other variant one with
 * false.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {

    /**
     * The Body passed to every coroutine this handler starts.
     */
    public final Body getOwnerApp;
    public final byte variant;

    public PointerInputHandler(Body body, byte b) {
        this.variant = b;
        this.getOwnerApp = body;
    }

    @Override
    public final Object invoke(Receiver anything, Continuation continuation) {
        byte b = this.variant;
        Body body = this.getOwnerApp;
        Object obj3 = Unit.INSTANCE;
        switch (b) {
            case 0:
                Object withContext = CoroutineScopes.withContext(new MapActionContinuation(body, anything, null, (byte) 2), continuation);
                // Any finished result is replaced by Unit. The caller therefore sees either
                // COROUTINE_SUSPENDED, meaning the work resumes later through the continuation, or
                // Unit once the work has completed.
                if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    withContext = obj3;
                }
                if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return withContext;
                }
                return obj3;
            case 1:
                Object withContext6 = CoroutineScopes.withContext(new MultiTaskCoroutine(body, anything, true, null), continuation);
                if (withContext6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    withContext6 = obj3;
                }
                if (withContext6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return withContext6;
                }
                return obj3;
            default:
                // Differs from variant 1 only in the false passed to MultiTaskCoroutine.
                Object withContext2 = CoroutineScopes.withContext(new MultiTaskCoroutine(body, anything, false, null), continuation);
                if (withContext2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    withContext2 = obj3;
                }
                if (withContext2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return withContext2;
                }
                return obj3;
        }
    }
}
