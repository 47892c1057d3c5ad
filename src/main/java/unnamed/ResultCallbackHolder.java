package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

/**
 * A remembered effect (the runtime's DisposableEffectImpl, which Java can't reach): runs the effect
 * when remembered and disposes its result when forgotten.
 */
public final class ResultCallbackHolder implements RememberObserver {
    public final Function1 effect;
    private DisposableEffectResult onDispose;

    public ResultCallbackHolder(Function1 effect) {
        this.effect = effect;
    }

    @Override
    public void onRemembered() {
        onDispose = (DisposableEffectResult) effect.invoke(new DisposableEffectScope());
    }

    @Override
    public void onForgotten() {
        if (onDispose != null) {
            onDispose.dispose();
        }
        onDispose = null;
    }

    @Override
    public void onAbandoned() {
    }
}
