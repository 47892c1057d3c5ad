/*
 * A pointer input handler that starts a TaskCoroutine with the shared pointer state and callback
 * under CoroutineScopes.withScope.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputCoroutineHandler implements PointerInputEventHandler {
    public final TileLayerBuilder callback;
    public final PointerIdHolder state;

    public PointerInputCoroutineHandler(PointerIdHolder pointerIdHolder, TileLayerBuilder tileLayerBuilder) {
        this.state = pointerIdHolder;
        this.callback = tileLayerBuilder;
    }

    @Override
    public final Object invoke(Receiver scope, i01 continuation) {
        Object result = CoroutineScopes.withScope(new TaskCoroutine(scope, this.state, this.callback, null), continuation);
        // A suspended run passes the suspension marker back to the caller; a finished run returns
        // t47.a instead of the inner result.
        return result == c31.COROUTINE_SUSPENDED ? result : t47.a;
    }
}
